package unnamed;

public class LongFormatHelper {

    public static final String[] buffer = new String[1];
    static {
        buffer[0] = "";
    }

    public static String format(long value) {
        return NumberFormatter.format(value, buffer);
    }

}
