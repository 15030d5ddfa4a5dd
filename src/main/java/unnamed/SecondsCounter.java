/*
 * Ticks run on the main thread through one reusable Runnable. start cancels any pending tick
 * first, so one counter runs only one countdown at a time.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A per-second countdown on the main looper: onStart, then onTick(left) each second down to 0,
 * then onFinish.
 */
public class SecondsCounter {
    public interface Listener {
        void onStart();

        void onTick(int time);

        void onFinish();
    }

    public final Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int left;
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamped at 0, so start(0) or a negative start still ticks once with 0 and then
            // finishes.
            left = Math.max(left - 1, 0);
            listener.onTick(left);
            if (left > 0) {
                handler.postDelayed(this, 1000);
            } else {
                listener.onFinish();
            }
        }
    };

    public SecondsCounter(Listener listener) {
        this.listener = listener;
    }

    public void start(int seconds) {
        stop();
        left = seconds;
        listener.onStart();
        // The first tick comes one second after start, not at once. For example, start(3) ticks 2,
        // 1 and 0, then finishes after three seconds.
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
