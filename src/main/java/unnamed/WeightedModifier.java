package unnamed;

public interface WeightedModifier extends ContextElement {
    float getWeight();

    @Override
    default ContextKey getKey() {
        return UiDefaults.weightKey;
    }
}
