/*
 * Implements the encryption layer for a password-protected remote store built around a 32-byte
 * master key. The master key is wrapped under a key that argon2Hash derives from the password, and
 * the resulting header is checked and written as JSON. Through HMAC-SHA256 over fixed labels, the
 * master key also yields the manifest key and the vault id, and through a truncated SHA-256, the
 * checksum inside the printable recovery key. encrypt and decrypt share one blob layout, a 12-byte
 * nonce followed by ciphertext and tag, and each caller binds its data to its own associated-data
 * string. Checked exceptions are rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

public final class VaultCrypto{
	public static final VaultCrypto INSTANCE = new VaultCrypto();
    public static final SecureRandom random = new SecureRandom();
    public static final Base64.Encoder urlEncoder = Base64.getUrlEncoder().withoutPadding();
    public static final Base64.Decoder urlDecoder = Base64.getUrlDecoder();

    /**
     * Draws a fresh random 12-byte nonce on each call and returns the nonce followed by ciphertext
     * and tag, the layout decrypt splits. A 32-byte plaintext therefore yields 12 + 32 + 16 = 60
     * bytes, the wrapped length validateHeader demands.
     */
    public static  byte[] encrypt(byte[] key, byte[] aad, byte[] plain) {
        try {
            byte[] nonce = new byte[12];
            random.nextBytes(nonce);

            Cipher cipher = CipherFactory.newChaChaCipher();
            cipher.init(Cipher.ENCRYPT_MODE,
            new SecretKeySpec(key, "ChaCha20"),
            new IvParameterSpec(nonce));

            cipher.updateAAD(aad);

            byte[] ciphertextAndTag = cipher.doFinal(plain);

            ByteBuffer buffer = ByteBuffer.allocate(nonce.length + ciphertextAndTag.length);
            buffer.put(nonce);
            buffer.put(ciphertextAndTag);

            return buffer.array();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static byte[] argon2Hash(char [] password,
                                      byte [] salt,
                                      int memKib,
                                      int iter,
                                     int par) {

        byte [] hash;

		// password.getClass() throws NullPointerException for a null password before any work
		// starts.
		password.getClass();

        // The memory ceiling is 2 to the power maxMemoryExp KiB. The exponent is 24 unless the
        // BouncyCastle property overrides it, so by default memKib may reach 16777216, and the
        // exponent itself must lie between 3 and 30.
        int maxMemoryExp = 24;
        final String prop = org.bouncycastle.util.Properties.getPropertyValue("org.bouncycastle.argon2.max_memory_exp");
        if (prop != null)
            maxMemoryExp = Integer.parseInt(prop);

        if (maxMemoryExp < 3 || maxMemoryExp > 30) {
            CheckFailures.illegalState("org.bouncycastle.argon2.max_memory_exp out of range");
            return null;
        }

        // Cloning the salt keeps later changes to the caller's array from reaching the engine.
        salt = org.bouncycastle.util.Arrays.clone(salt);

        if (iter < 1) {
            CheckFailures.illegalArgument("iterations out of range");
            return null;
        }
        if (memKib < 1 ||
            memKib > (1 << maxMemoryExp)) {
            CheckFailures.illegalArgument("memory out of range");
            return null;
        }
        if (par < 1 ||
            par >= (1 << 24)) {
            CheckFailures.illegalArgument("parallelism out of range");
            return null;
        }

        Argon2Engine params = new Argon2Engine(iter, memKib, par, salt);
        int hashLen = 32;
        hash = new byte[hashLen];
        Argon2Engine gen = new Argon2Engine((byte) 0);

        // Memory, passes and lanes are read back from the params fields hits, size and columns.
        final int memory = params.hits; final int passes = params.size;final int lanes = params.columns;
        {
            if (lanes < 1) {
                CheckFailures.illegalState("lanes must be at least 1");
                return null;
            }
            if (lanes > (1 << 24) - 1) {
                CheckFailures.illegalState("lanes must be at most 16777215");
                return null;
            }
            if (passes < 1) {
                CheckFailures.illegalState("iterations is less than: 1");
                return null;
            }
            gen.params = params;
            // Worked example: with memory 65536 and lanes 1, gen.hits becomes max(65536, 8) / 4 =
            // 16384, gen.columns becomes 65536, and gen.size becomes 65536.
            gen.size = (gen.columns = (gen.hits = Math.max(memory, 8 * lanes) / (4 * lanes)) << 2) * lanes;
            if (lanes < 1) {
                CheckFailures.illegalArgument("lanes must be at least 1");
                return null;
            }
            // The pool capacity is the block count plus four; with memory 65536 and lanes 1 it is
            // 16384 * 1 * 4 + 4 = 65540.
            int capacity = (Math.max(memory, 8 * lanes) / (4 * lanes) * lanes * 4 + 4);
            BlockAllocator allocator = new BlockAllocator();
            allocator.capacity = capacity;
            allocator.pool = new ArrayList<LongBlock>(capacity);
            gen.cache = allocator;
        }

        gen.params.getClass();

        {
            byte [] passwordBytes;
            if (password != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    org.bouncycastle.util.Strings.toUTF8ByteArray(password, stream);
                } catch (IOException e) {
                    throw (IllegalStateException) new IllegalStateException("cannot encode string to byte array!")
                            .initCause(e);
                }
                passwordBytes = stream.toByteArray();
            } else {
                passwordBytes = new byte[0];
            }

            // One 1024-byte scratch block serves both initialize and extract, and it is zeroed in
            // the finally along with the engine's release.
            byte [] tmpBlockBytes = new byte[1024];

            try
            {

                // Every one of the gen.size block slots is filled from the allocator before
                // initialize runs; in the example above that is 65536 blocks.
                gen.blocks = new LongBlock[gen.size];
                {
                    for (int i = 0; i < ((LongBlock[]) gen.blocks).length; i++)
                    {
                        ((LongBlock[]) gen.blocks)[i] = ((BlockAllocator)gen.cache).allocate();
                    }
                }

                // The three engine steps run in this order, and extract writes hashLen bytes, here
                // 32, into hash, which matches a ChaCha20 key size.
                gen.initialize(tmpBlockBytes, passwordBytes, hashLen);

                gen.fillMemory();

                gen.extract(tmpBlockBytes, hash, hashLen);
                return hash;
            }
            finally
            {
                Arrays.fill(tmpBlockBytes, (byte)0);
                gen.release();
            }
        }
	}

    public static  byte[] serializeHeader(VaultHeader header) {
        try {
            validateHeader(header);

            // Salt and wrapped key are encoded as base64url without padding, so a 16-byte salt
            // becomes 22 characters and a 60-byte wrapped key becomes 80. The fixed format,
            // version and kdf fields label the layout.
            JSONObject json = new JSONObject()
                .put("format", "VaultSyncEncryptedRemote")
                .put("version", 3)
                .put("kdf", "Argon2id")
                .put("memoryKiB", header.memoryKiB)
                .put("iterations", header.iterations)
                .put("parallelism", header.parallelism)
                .put("salt", urlEncoder.encodeToString(header.salt))
                .put("wrappedMaster", urlEncoder.encodeToString(header.wrappedMaster));

            String jsonText = json.toString();

            return jsonText.getBytes(StandardCharsets.UTF_8);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static byte[] encodeManifest(byte[] master, Collection entries, long generation) {
        try {
            master.getClass();
            entries.getClass();

            if (master.length != 32) {
                CheckFailures.illegalArgument("Invalid master key size");
                return null;
            }

            if (generation < 0) {
                CheckFailures.illegalArgument("Invalid manifest generation");
                return null;
            }

            JSONArray array = new JSONArray();

            // Sorting with IndexedComparator makes the entry order independent of the collection's
            // iteration order. Each path is checked by ParamChecks before it is written.
            for (EncryptedRemoteObject entry : (List<EncryptedRemoteObject>) CollectionsKt.sortedWith(entries, new IndexedComparator((byte) 9))) {
                ParamChecks.validateRemotePath(entry.path);
                ParamChecks.validateObjectPath(entry.objectPath);
                JSONObject json = new JSONObject()
                    .put("path", entry.path)
                    .put("object", entry.objectPath)
                    .put("revision", entry.revision != null ? entry.revision : JSONObject.NULL)
                    .put("hash", entry.etag != null ? entry.etag : JSONObject.NULL)
                    .put("ctSha256", entry.contentHash != null ? entry.contentHash : JSONObject.NULL);
                if (entry.size != null) {
                    json.put("size", entry.size.longValue());
                }
                array.put(json);
            }

            JSONObject json = new JSONObject()
                .put("version", 3)
                .put("entries", array);
            // Generation 0 leaves out the field, so such a manifest holds only version and
            // entries.
            if (generation > 0) {
                json.put("generation", generation);
            }

            String jsonText = json.toString();

            byte[] raw = jsonText.getBytes(StandardCharsets.UTF_8);

            // The manifest key is HMAC-SHA256 of a fixed label keyed by master, so it is 32 bytes
            // and differs from the vault id, which comes from another label.
            byte[] key = hmacSha256(master, "VaultSync/VSE3/manifest-key".getBytes(StandardCharsets.UTF_8));

            try {
                // The associated data differs from the master wrap's, so decrypting this blob with
                // the master wrap's associated data fails. The key and plaintext bytes are zeroed
                // whether or not encryption succeeds.
                return encrypt(key, "VaultSync/VSE3/manifest".getBytes(StandardCharsets.UTF_8), raw);
            } finally {
                Arrays.fill(key, 0, key.length, (byte)0);
                Arrays.fill(raw, 0, raw.length, (byte)0);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Binds the Argon2 settings and the encoded salt into the associated data. For example, 65536,
     * 3 and 1 give the label followed by |3|65536|3|1| and the salt. If any of these values
     * change, decrypting the wrapped master fails authentication.
     */
    public static byte[] masterAad(int memoryKiB, int iterations, int parallelism, byte[] salt) {
        String aadText = "VaultSync/VSE3/master|3|" + memoryKiB + "|" + iterations + "|" + parallelism + "|" + urlEncoder.encodeToString(salt);

        return aadText.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Creates a fresh Mac on each call, so callers share no Mac state, and returns a 32-byte
     * result.
     */
    public static  byte[] hmacSha256(  byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException {
        String algorithm = "HmacSHA256";

        Mac mac = Mac.getInstance(algorithm);

        SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
        mac.init(secretKey);

        return mac.doFinal(data);
    }

    public static  byte[] decrypt( byte[] key,
                                     byte[] aad,
                                     byte[] blob) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final String keyAlg = "ChaCha20";

        // 12-byte nonce followed by at least the 16-byte tag
        if (blob.length < 12 + 16) {
            CheckFailures.illegalArgument("Ciphertext too short");
            return null;
        }

        // The first 12 bytes are the nonce that encrypt wrote. The rest, tag included, goes to
        // doFinal, which throws if the key, the associated data or the bytes do not match.
        byte[] nonce = Arrays.copyOfRange(blob, 0, 12);
        byte[] ciphertextAndTag = Arrays.copyOfRange(blob, 12, blob.length);

        Cipher cipher = CipherFactory.newChaChaCipher();

        SecretKeySpec secretKey = new SecretKeySpec(key, keyAlg);
        IvParameterSpec parameters = new IvParameterSpec(nonce);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, parameters);

        cipher.updateAAD(aad);

        return cipher.doFinal(ciphertextAndTag);
    }

    /**
     * Returns the first 4 bytes of SHA-256 over a fixed label followed by master;
     * formatRecoveryKey uses them as a checksum.
     */
    public static byte[] recoveryCheck(byte[] master) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update("VaultSync/VSE3/recovery-check".getBytes(StandardCharsets.UTF_8));
            digest.update(master);
            return Arrays.copyOfRange(digest.digest(), 0, 4);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static  String formatRecoveryKey(byte[] master) {
        master.getClass();
        if (master.length != 32) {
            CheckFailures.illegalArgument("Invalid master key size");
            return null;
        }

        byte[] check = recoveryCheck(master);
        // The payload is master followed by the 4-byte check, 36 bytes in all. Base64url without
        // padding turns that into 48 characters, so with its prefix the key string is 52
        // characters long.
        byte[] payload = new byte[36];

        try {
            System.arraycopy(master, 0, payload, 0, 32);
            System.arraycopy(check, 0, payload, 32, 4);

            return "VS3-" + urlEncoder.encodeToString(payload);
        } finally {
            // Both temporary copies of key material are zeroed even if encoding throws.
            Arrays.fill(payload, 0, payload.length, (byte)0);
            Arrays.fill(check, 0, check.length, (byte)0);
        }
    }

    public static VaultHeader wrapMasterKey(char[] password, byte[] master) {
        password.getClass();
        master.getClass();

        if (master.length != 32) {
            CheckFailures.illegalArgument("Invalid master key size");
            return null;
        }

        // A fresh 16-byte salt for each wrap, the length validateHeader requires.
        byte[] salt = new byte[16];
        random.nextBytes(salt);

        // The fixed cost settings of 64 MiB, 3 passes and one lane sit inside the ranges
        // validateHeader accepts: 16384 to 131072 KiB, 1 to 20 and 1 to 8.
        final int memoryKiB = 65536;
        final int iterations = 3;
        final int parallelism = 1;

        byte[] kek = argon2Hash(password, salt, memoryKiB, iterations, parallelism);

        try {
            byte[] aad = masterAad(memoryKiB, iterations, parallelism, salt);
            byte[] wrappedMaster = encrypt(kek, aad, master);

            return new VaultHeader(salt, wrappedMaster, memoryKiB, iterations, parallelism);
        } finally {
            // The derived key is 32 bytes, so this clears all of it after wrapping, even when
            // wrapping fails.
            Arrays.fill(kek, 0, 32, (byte)0);
        }
    }

    public static void validateHeader(VaultHeader header) {
        if (header.salt.length != 16) {
            CheckFailures.illegalArgument("Invalid header salt length");
            return;
        }

        if (header.wrappedMaster.length != 60) {
            CheckFailures.illegalArgument("Invalid wrapped master key length");
            return;
        }

        if (header.memoryKiB < 16384 || header.memoryKiB > 131072) {
            CheckFailures.illegalArgument(Strings.format("Unsupported Argon2 memory cost: ", header.memoryKiB));
            return;
        }

        if (header.iterations < 1 || header.iterations > 20) {
            CheckFailures.illegalArgument(Strings.format("Unsupported Argon2 iterations: ", header.iterations));
            return;
        }

        if (header.parallelism < 1 || header.parallelism > 8) {
            CheckFailures.illegalArgument(Strings.format("Unsupported Argon2 parallelism: ", header.parallelism));
            return;
        }
    }

    public static String deriveVaultId(byte[] master) {
        try {
            master.getClass();

            if (master.length != 32) {
                CheckFailures.illegalArgument("Invalid master key size");
                return null;
            }

            byte[] bytes = "VaultSync/VSE3/vault-id".getBytes(StandardCharsets.UTF_8);
            byte[] digest = hmacSha256(master, bytes);

            StringBuilder sb = new StringBuilder();
            // Each of the 32 digest bytes becomes two lowercase hex digits, giving a 64-character
            // id. %02x on a Byte adds 256 to negative values, so -1 prints as ff.
            for (byte value : digest) {
                sb.append(String.format("%02x", value));
            }

            return sb.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(t) and the
        // compiler sees the path end there. The unchecked cast is erased, so the original
        // exception propagates as it is.
        throw (T) thrown;
    }
}
