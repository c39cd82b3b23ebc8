/*
 * Makes a new ChaCha20-Poly1305 Cipher by its JCA name; each call returns a fresh instance that
 * the caller must init with a key and nonce. If no provider offers that name, getInstance throws
 * NoSuchAlgorithmException.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class CipherFactory {
    private CipherFactory() {
    }

    /**
     * ChaCha20 with the Poly1305 tag (RFC 8439), from the platform provider.
     */
    public static Cipher newChaChaCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("ChaCha20-Poly1305");
    }
}
