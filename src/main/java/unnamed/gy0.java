package unnamed;

/** How a popup window behaves (Compose's PopupProperties). */
public final class gy0 {
    public final boolean focusable;
    public final boolean dismissOnBackPress;

    public gy0(boolean focusable, boolean dismissOnBackPress) {
        this.focusable = focusable;
        this.dismissOnBackPress = dismissOnBackPress;
    }
}
