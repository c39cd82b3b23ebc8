// Stand-in for the output that a StepLayer writes to.
package unnamed;

public interface EncodeSink {
}
