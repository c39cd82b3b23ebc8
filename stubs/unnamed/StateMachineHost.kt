// Stand-in for Compose foundation's selection state machine: maps an offset between start and end.
package unnamed

interface StateMachineHost {
    val start: Long
    val end: Long

    fun transform(start: Long, offset: Long, end: Long): Long
}
