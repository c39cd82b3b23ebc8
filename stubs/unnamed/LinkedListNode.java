// Stand-in for kotlinx.coroutines' LockFreeLinkedListNode: a node of a circular doubly linked
// list; a new node is a list of its own.
package unnamed;

/**
 * Plain fields here, whereas kotlinx.coroutines links and unlinks nodes atomically for concurrent
 * use.
 */
public class LinkedListNode {
    public LinkedListNode next = this;
    public LinkedListNode prev = this;
    public boolean removed;

    public boolean isRemoved() {
        return removed;
    }
}
