// Stand-in for Compose UI's ColorProducer: reads the current colour (a ColorValue) when asked.
package unnamed

class ColorSource(@JvmField val provider: () -> Any?) {
    fun color(): Long = (provider() as ColorValue).value
}
