// Stand-in for Compose foundation's text field value holder: the edited value and its offset mapping.
package unnamed

class TextFieldValueHolder(@JvmField var value: Any?, @JvmField val offsetMapping: Any?) {
    fun currentValue(): Any? = value
}
