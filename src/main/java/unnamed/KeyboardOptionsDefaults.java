/*
 * Singleton of default keyboard options with value equality, where every instance equals every
 * other, and a fixed hash code.
 */
package unnamed;

public final class KeyboardOptionsDefaults {
    public static final KeyboardOptionsDefaults INSTANCE = new KeyboardOptionsDefaults();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof KeyboardOptionsDefaults;
    }

    @Override
    public final int hashCode() {
        // Constant -29792 * 29791 = -887533472, consistent with equals treating all instances as
        // equal.
        return (-31 * 31 * 31 - 1) * 29791;
    }

    @Override
    public final String toString() {
        return "KeyboardOptions(capitalization=Unspecified, autoCorrectEnabled=null, keyboardType=" + ArrayUtils.keyboardTypeToString(0)
                + ", imeAction=Unspecified, platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)";
    }
}
