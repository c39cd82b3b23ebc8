/*
 * Builds an int table at class load, sized by Strings.createArray(5), in which only index 4 holds
 * 1.
 */
package unnamed;

public abstract class OrdinalMapHolder {
    public static final int[] ordinalMap;

    static {
        // Lookup table indexed by enum ordinal.
        int[] map = new int[Strings.createArray(5).length];
        try {
            map[4] = 1;
        } catch (NoSuchFieldError e) {}
        ordinalMap = map;
    }
}
