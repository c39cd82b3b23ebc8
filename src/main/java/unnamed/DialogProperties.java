package unnamed;

/** How a dialog window behaves (Compose's DialogProperties): dismissed by back and by a tap outside. */
public final class DialogProperties {
    public final boolean dismissOnBackPress = true;
    public final boolean dismissOnClickOutside = true;
}
