// Stand-in for Compose UI's ModifierLocalProvider: a modifier that provides a value under a key.
package unnamed;

public interface KeyedElement {
    ComposeKey getKey();

    Object getValue();
}
