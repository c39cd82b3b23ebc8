// Stand-in for Compose foundation's text layout state holder; delegate holds its state machine.
package unnamed

class LayoutHolder(@JvmField var delegate: Any?)
