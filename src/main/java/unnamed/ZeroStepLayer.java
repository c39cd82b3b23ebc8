/*
 * Step layer that ignores sink, cursor and descriptor and only pushes a size of 0; DEFAULT is a
 * shared instance.
 */
package unnamed;

public final class ZeroStepLayer extends StepLayer {
    public static final ZeroStepLayer DEFAULT;

    @Override
    public final void apply(EncodeSink sink, EncodeCursor cursor, SizeStack sizes, Descriptor descriptor) {
        sizes.push(0);
    }

    public ZeroStepLayer(int size, int strideBase, int arrayEncoding) {
        super(size, strideBase, arrayEncoding);
    }

    static {
        DEFAULT = new ZeroStepLayer(0, 0, 3);
    }
}
