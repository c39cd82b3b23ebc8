// Stand-in for Compose UI's TextUnitType: 0 unspecified, 1 << 32 sp, 2 << 32 em.
package unnamed;

public final class UnitType {
    private UnitType() {
    }

    public static boolean matches(long type, long other) {
        return type == other;
    }
}
