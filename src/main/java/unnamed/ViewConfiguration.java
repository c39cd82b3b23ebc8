package unnamed;

/** Touch and timing settings of the platform (Compose's ViewConfiguration). */
public interface ViewConfiguration {
}
