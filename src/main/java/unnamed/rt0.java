package unnamed;

/**
 * A list of pending composition changes (Compose's Operations): each operation takes its int and
 * object arguments in l and n after the ones already pushed; p and q mark which arguments of the
 * current operation were pushed.
 */
public final class rt0 {
    public int[] l = new int[16];
    /** Ints in use. */
    public int m;
    public Object[] n = new Object[16];
    /** Objects in use. */
    public int o;
    public int p;
    public int q;
    private Operation current;

    /** The operation being pushed. */
    public final Operation W() {
        return current;
    }

    /** Starts pushing op: reserves room for its arguments. */
    public final void push(Operation op) {
        current = op;
        p = 0;
        q = 0;
        if (m + op.a > l.length) {
            l = java.util.Arrays.copyOf(l, Math.max(l.length * 2, m + op.a));
        }
        if (o + op.b > n.length) {
            n = java.util.Arrays.copyOf(n, Math.max(n.length * 2, o + op.b));
        }
        m += op.a;
        o += op.b;
    }

    /** A kind of change, with its numbers of int (a) and object (b) arguments. */
    public abstract static class Operation {
        public final int a;
        public final int b;

        protected Operation(int ints, int objects) {
            this.a = ints;
            this.b = objects;
        }

        /** Name of int argument index. */
        public String b(int index) {
            return "IntParameter(" + index + ')';
        }

        /** Name of object argument index. */
        public String c(int index) {
            return "ObjectParameter(" + index + ')';
        }
    }
}
