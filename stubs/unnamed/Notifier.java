// Stand-in for Compose UI's DelegatableNode, the base of the draw node contract.
package unnamed;

public interface Notifier {
}
