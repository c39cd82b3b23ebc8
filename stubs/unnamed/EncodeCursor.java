// Stand-in for the encoder position that a StepLayer reads.
package unnamed;

public interface EncodeCursor {
}
