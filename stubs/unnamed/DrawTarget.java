// Stand-in for the Compose UI draw scope that a DrawOverlay draws into.
package unnamed;

public interface DrawTarget {
}
