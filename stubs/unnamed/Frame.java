// Stand-in for Compose runtime's OperationArgContainer: the object arguments of one recorded operation.
package unnamed;

public final class Frame {
    private final Object[] arguments;

    public Frame(Object... arguments) {
        this.arguments = arguments;
    }

    public Object getArgument(int index) {
        return arguments[index];
    }

    public Object getRawArgument(int index) {
        return arguments[index];
    }
}
