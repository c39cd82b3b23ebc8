package unnamed;

/**
 * A list of pending composition changes (Compose's Operations): each operation takes its int and
 * object arguments in intArgs and objectArgs after the ones already pushed; pushedIntMask and
 * pushedObjectMask mark which arguments of the current operation were pushed.
 */
public final class Operations {
    public int[] intArgs = new int[16];
    /** Ints in use. */
    public int intArgsSize;
    public Object[] objectArgs = new Object[16];
    /** Objects in use. */
    public int objectArgsSize;
    public int pushedIntMask;
    public int pushedObjectMask;
    private Operation current;

    /** The operation being pushed. */
    public final Operation currentOperation() {
        return current;
    }

    /** Starts pushing op: reserves room for its arguments. */
    public final void push(Operation op) {
        current = op;
        pushedIntMask = 0;
        pushedObjectMask = 0;
        if (intArgsSize + op.ints > intArgs.length) {
            intArgs = java.util.Arrays.copyOf(intArgs, Math.max(intArgs.length * 2, intArgsSize + op.ints));
        }
        if (objectArgsSize + op.objects > objectArgs.length) {
            objectArgs = java.util.Arrays.copyOf(objectArgs, Math.max(objectArgs.length * 2, objectArgsSize + op.objects));
        }
        intArgsSize += op.ints;
        objectArgsSize += op.objects;
    }

    /** A kind of change, with its numbers of int (ints) and object (objects) arguments. */
    public abstract static class Operation {
        public final int ints;
        public final int objects;

        protected Operation(int ints, int objects) {
            this.ints = ints;
            this.objects = objects;
        }

        /** Name of int argument index. */
        public String intParamName(int index) {
            return "IntParameter(" + index + ')';
        }

        /** Name of object argument index. */
        public String objectParamName(int index) {
            return "ObjectParameter(" + index + ')';
        }
    }
}
