// Stand-in for Compose foundation's text-layout offset mapping.
package unnamed

interface OffsetMapper {
    fun computeLayoutOffset(localGlobalOffset: Long, accessibilityCursorPosition: Int, state: LayoutHolder): Long

    fun indexOfItem(element: Any?): Int
}
