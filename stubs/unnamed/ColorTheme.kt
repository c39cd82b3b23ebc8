// Stand-in for Material 3's ColorScheme: colours by token index, plus the cached text-field colours.
package unnamed

class ColorTheme(@JvmField val tokens: LongArray) {
    @JvmField
    var cachedFieldColors: FieldColors? = null
}
