/*
 * Holds a key and a value, both strings; a null for either throws NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        this.key = Objects.requireNonNull(key);
        this.value = Objects.requireNonNull(value);
    }

}
