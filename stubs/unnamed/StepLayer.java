// Stand-in for one step of a serialization encoder: it writes to the sink and records the encoded
// size on the size stack.
package unnamed;

public abstract class StepLayer {
    public final int size;
    public final int strideBase;
    public final int arrayEncoding;

    public StepLayer(int size, int strideBase, int arrayEncoding) {
        this.size = size;
        this.strideBase = strideBase;
        this.arrayEncoding = arrayEncoding;
    }

    public abstract void apply(EncodeSink sink, EncodeCursor cursor, SizeStack sizes, Descriptor descriptor);
}
