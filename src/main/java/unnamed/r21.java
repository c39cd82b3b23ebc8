package unnamed;

/** Layout direction (Compose's LayoutDirection). */
public enum r21 {
    Ltr,
    Rtl
}
