package unnamed;

public abstract class zm1 {
    public static final nk1 a;

    static {
        hi0 style = new hi0(gi0.a, 0);
        a = nk1.a(nk1.d, 0L, 0L, null, null, 0L, 0L, style, 15204351);
    }
}
