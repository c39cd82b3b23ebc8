package unnamed;

/** Savers: a keeps the value as it is (Compose's autoSaver). */
public final class x51 {
    public static final ja0 a = new ja0((registry, value) -> value, value -> value);

    private x51() {
    }
}
