package unnamed;

/** The pass of pointer event dispatch (Compose's PointerEventPass). */
public enum qx0 {
    Initial,
    Main,
    Final
}
