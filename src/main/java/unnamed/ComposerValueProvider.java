package unnamed;

/**
 * Resolves a value from the given local-value map.
 */
public interface ComposerValueProvider {
    Object get(LocalValues localMap);
}
