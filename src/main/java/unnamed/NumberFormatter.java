package unnamed;

/**
 * Gives a hidden string's id back as text behind the buffer's text. It decodes nothing, so every
 * hidden string stays its id's digits.
 */
public class NumberFormatter {

    /**
     * String concatenation writes the long in decimal: buffer {"x"} with 42 gives "x42".
     */
    public static String format(long value, String[] buffer) {
        return buffer[0] + value;
    }

}
