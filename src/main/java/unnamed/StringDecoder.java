package unnamed;

/**
 * Each id becomes buffer[0] followed by its decimal digits, so every caller shares that one
 * prefix.
 */
public class StringDecoder {

    public static final String[] buffer = new String[1];
    static {
        buffer[0] = "";
    }

    public static String decode(long value) {
        return NumberFormatter.format(value, buffer);
    }

}
