// Stand-in for Compose foundation's Indication: the visual feedback of interactions (a ripple).
package unnamed;

public interface Indication {
}
