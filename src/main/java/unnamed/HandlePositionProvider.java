package unnamed;

/**
 * Places a handle's popup so that its reference point sits at the handle position (Compose's
 * HandlePositionProvider).
 */
public final class HandlePositionProvider {
    public final BiasAlignment referencePoint;
    public final OffsetProvider positionProvider;

    public HandlePositionProvider(BiasAlignment referencePoint, OffsetProvider positionProvider) {
        this.referencePoint = referencePoint;
        this.positionProvider = positionProvider;
    }
}
