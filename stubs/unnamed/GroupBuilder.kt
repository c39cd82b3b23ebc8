// Stand-in for Compose UI's ImageVector.Builder group under construction.
package unnamed

class GroupBuilder {
    @JvmField
    var children: ArrayList<Any> = ArrayList()
}
