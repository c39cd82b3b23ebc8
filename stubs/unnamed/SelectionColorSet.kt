// Stand-in for Compose foundation's TextSelectionColors.
package unnamed

class SelectionColorSet(@JvmField val handleColor: Long, @JvmField val backgroundColor: Long)
