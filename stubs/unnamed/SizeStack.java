// Stand-in for the stack of encoded sizes that StepLayer steps push.
package unnamed;

import java.util.Arrays;

public final class SizeStack {
    public int[] values = new int[8];
    public int count;

    public void push(int size) {
        if (count == values.length) {
            values = Arrays.copyOf(values, count * 2);
        }
        values[count++] = size;
    }
}
