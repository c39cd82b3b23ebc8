// Stand-in for the descriptor of the value that a StepLayer encodes.
package unnamed;

public interface Descriptor {
}
