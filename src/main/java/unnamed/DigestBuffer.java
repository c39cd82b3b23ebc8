package unnamed;

import org.bouncycastle.crypto.digests.Blake2bDigest;

/**
 * BLAKE2b with its output size given in bits; finish resets it for the next message.
 */
public final class DigestBuffer extends Blake2bDigest {
    public DigestBuffer(int bits) {
        super(bits);
    }

    public void append(int length, byte[] data) {
        update(data, 0, length);
    }

    public void finish(int offset, byte[] out) {
        doFinal(out, offset);
    }
}
