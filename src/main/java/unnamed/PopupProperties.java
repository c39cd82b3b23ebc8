/*
 * Holds two immutable flags for a popup window, fixed when the object is constructed.
 */
package unnamed;

/** How a popup window behaves (Compose's PopupProperties). */
public final class PopupProperties {
    public final boolean focusable;
    public final boolean dismissOnBackPress;

    public PopupProperties(boolean focusable, boolean dismissOnBackPress) {
        this.focusable = focusable;
        this.dismissOnBackPress = dismissOnBackPress;
    }
}
