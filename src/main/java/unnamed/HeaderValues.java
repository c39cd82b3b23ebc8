package unnamed;

/** Header value parsing (OkHttp's toNonNegativeInt). */
public final class HeaderValues {
    private HeaderValues() {
    }

    /**
     * The number in value as a non-negative int: values above Integer.MAX_VALUE give MAX_VALUE,
     * negative ones 0, and a missing or malformed value defaultValue.
     */
    public static int toNonNegativeInt(String value, int defaultValue) {
        try {
            long parsed = Long.parseLong(value);
            return parsed > Integer.MAX_VALUE ? Integer.MAX_VALUE : parsed < 0 ? 0 : (int) parsed;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
