// Stand-in for Compose foundation's text field value holder: the edited value and its offset mapping b.
package unnamed

class fj1(@JvmField var value: Any?, @JvmField val b: Any?) {
    fun i(): Any? = value
}
