/*
 * Names the pointer dispatch passes, declared in the order the passes run.
 */
package unnamed;

/** The pass of pointer event dispatch (Compose's PointerEventPass). */
public enum PointerEventPass {
    Initial,
    Main,
    Final
}
