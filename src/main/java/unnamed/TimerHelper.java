/*
 * Adds only a narrower listener type; start, stop and the ticking are inherited unchanged.
 */
package unnamed;

/**
 * The same countdown as SecondsCounter under its own names.
 */
public class TimerHelper extends SecondsCounter {
    public interface TimerListener extends SecondsCounter.Listener {
    }

    public TimerHelper(TimerListener listener) {
        super(listener);
    }
}
