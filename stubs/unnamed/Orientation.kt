// Stand-in for Compose foundation's Orientation: the axis a list or a scrollable moves along.
package unnamed

enum class Orientation {
    Vertical,
    Horizontal,
}
