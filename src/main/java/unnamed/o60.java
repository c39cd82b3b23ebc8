package unnamed;

/**
 * Places a handle's popup so that its reference point sits at the handle position (Compose's
 * HandlePositionProvider).
 */
public final class o60 {
    public final x2 referencePoint;
    public final mr0 positionProvider;

    public o60(x2 referencePoint, mr0 positionProvider) {
        this.referencePoint = referencePoint;
        this.positionProvider = positionProvider;
    }
}
