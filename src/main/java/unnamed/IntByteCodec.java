package unnamed;

import org.bouncycastle.util.Pack;

/**
 * Little-endian integer packing, as Argon2 lays out its words.
 */
public final class IntByteCodec {
    private IntByteCodec() {
    }

    public static void writeInt(int value, int offset, byte[] buffer) {
        Pack.intToLittleEndian(value, buffer, offset);
    }

    public static long readLong(int offset, byte[] buffer) {
        return Pack.littleEndianToLong(buffer, offset);
    }
}
