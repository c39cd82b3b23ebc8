// Stand-in for Compose UI's FontSynthesis: the flags saying which font traits the platform may fake.
package unnamed;

public final class FontSynthesisRef {
    public final byte flags;

    public FontSynthesisRef(byte flags) {
        this.flags = flags;
    }
}
