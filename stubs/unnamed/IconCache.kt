// Stand-in for Material icons' lazily built ImageVector cache.
package unnamed

object IconCache {
    @JvmField
    var dropdownIcon: VectorImage? = null
}
