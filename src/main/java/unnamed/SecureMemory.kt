/*
 * Overwrites a char or byte array in place, setting every element to zero.
 */
package unnamed

object SecureMemory {
    @JvmStatic
    fun wipeChars(chars: CharArray) {
        chars.fill('\u0000')
    }

    @JvmStatic
    fun wipeBytes(bytes: ByteArray) {
        bytes.fill(0)
    }
}
