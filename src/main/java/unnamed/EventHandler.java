/*
 * Adds to Notifier a callback that receives a DrawScope.
 */
package unnamed;

public interface EventHandler extends Notifier {
    void accept(DrawScope scope);
}
