// Stand-in for Compose UI's resettable Path.
package unnamed

interface Clearable {
    fun clear()
}
