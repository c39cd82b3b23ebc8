/*
 * Computes an Argon2-style memory-hard hash or, when the type byte is 2, acts as a 16-entry LRU
 * cache. For hashing, initialize digests the parameters, password and salt and seeds the first two
 * blocks of each lane. fillMemory then runs fillSegment over every pass, slice and lane. extract
 * folds each lane's last block into the tag through variableLengthHash, and release clears and
 * returns the blocks, in that order. Lane count, passes and memory come from the parameter
 * instance in params. In cache role, put and get share a HashMap and a recency-ordered key set
 * under one SyncLock.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.bouncycastle.util.Arrays;

public final class Argon2Engine {
    /**
     * Four zero bytes that buildBlock appends as the length prefix when data is null.
     */
    public static final byte[] ZEROS = new byte[4];
    /**
     * Selects the role: 1 from the parameter constructor, 2 for the LRU cache; toString branches
     * on it.
     */
    public final byte type;
    /**
     * These untyped slots change meaning with the role. For parameters, params holds the salt
     * copy, and initialize reads cache and blocks as byte arrays. For the cache, params is the
     * SyncLock, cache the HashMap and blocks the LinkedHashSet of keys from oldest to newest use.
     * For hashing, params is the parameter instance, cache a BlockAllocator and blocks the
     * LongBlock memory.
     */
    public Object params;
    public Object cache;
    public Object blocks;
    /**
     * Passes for parameters, and the entry count for the cache, read through getSize under the
     * lock.
     */
    public int size;
    /**
     * Memory size for parameters, hit count for the cache, and the segment length (blocks per
     * slice of one lane) when hashing.
     */
    public int hits;
    /**
     * Lane count for parameters, miss count for the cache, and blocks per lane when hashing.
     */
    public int columns;

    /**
     * Parameter role: the salt is cloned so later changes to the caller's array do not reach the
     * stored copy, and cache and blocks stay null.
     */
    public Argon2Engine(int passes, int memory, int lanes, byte[] salt) {
        this.type = 1;
        this.params = Arrays.clone(salt);
        this.cache = null;
        this.blocks = null;
        this.size = passes;
        this.hits = memory;
        this.columns = lanes;
    }

    /**
     * Type 2 builds the cache state with an empty map and key set; any other type leaves the
     * reference fields null and the counters at zero.
     */
    public Argon2Engine(byte type) {
        this.type = type;
        switch (type) {
            case 2:
                this.params = new SyncLock((byte) 15);
                this.cache = new HashMap<>(0, 0.75F);
                this.blocks = new LinkedHashSet<>();
                return;
            default:
                return;
        }
    }

    // Mixes four words of the state in place.
    public static void mixBlock(long[] state, int a, int b, int c, int d) {
        long va = state[a];
        long vb = state[b];
        long vc = state[c];
        long vd = state[d];
        // Each half-round adds two words plus twice the product of their low 32 bits, then XORs
        // into the partner word and rotates right by 32, 24, 16 and finally 63 bits; all
        // arithmetic wraps modulo 2^64.
        va = ((va & 0xffffffffL) << 1) * (vb & 0xffffffffL) + vb + va;
        vd = Long.rotateRight(vd ^ va, 32);
        vc = ((vc & 0xffffffffL) << 1) * (vd & 0xffffffffL) + vd + vc;
        vb = Long.rotateRight(vb ^ vc, 24);
        va = ((va & 0xffffffffL) << 1) * (vb & 0xffffffffL) + vb + va;
        vd = Long.rotateRight(vd ^ va, 16);
        vc = ((vc & 0xffffffffL) << 1) * (vd & 0xffffffffL) + vd + vc;
        vb = Long.rotateRight(vb ^ vc, 63);
        state[a] = va;
        state[b] = vb;
        state[c] = vc;
        state[d] = vd;
    }

    // Appends the length-prefixed data, or a zero length when there is none.
    public static void buildBlock(byte[] buffer, DigestBuffer digest, byte[] data) {
        // A null input still adds a four-byte zero length, so each field keeps its place in the
        // digest, exactly as an empty array would.
        if (data == null) {
            digest.append(4, ZEROS);
            return;
        }
        // The first four bytes of buffer are overwritten as scratch for the length prefix.
        IntByteCodec.writeInt(data.length, 0, buffer);
        digest.append(4, buffer);
        digest.append(data.length, data);
    }

    /**
     * Produces outLength bytes. Up to 64, one digest of that size runs over the 4-byte length
     * prefix and the input. Beyond 64, a chain of 64-byte digests each contributes its first 32
     * bytes, and a final digest is sized to fill the remainder.
     */
    public static void variableLengthHash(byte[] input, byte[] out, int outLength) {
        byte[] lengthBytes = new byte[4];
        IntByteCodec.writeInt(outLength, 0, lengthBytes);
        if (outLength <= 64) {
            DigestBuffer digest = new DigestBuffer(outLength << 3);
            digest.append(4, lengthBytes);
            digest.append(input.length, input);
            digest.finish(0, out);
            return;
        }
        DigestBuffer digest = new DigestBuffer(512);
        byte[] hash = new byte[64];
        digest.append(4, lengthBytes);
        digest.append(input.length, input);
        digest.finish(0, hash);
        System.arraycopy(hash, 0, out, 0, 32);
        // For outLength 1024: blockCount is 32 and lastFullBlock 30. The first hash gives bytes 0
        // to 31, and the loop runs for blocks 2 to 30, leaving position at 960. The final digest
        // is sized (1024 - 960) << 3 = 512 bits for the last 64 bytes.
        int blockCount = (outLength + 31) / 32;
        int block = 2;
        int lastFullBlock = blockCount - 2;
        int position = 32;
        while (block <= lastFullBlock) {
            // Each round digests the whole previous 64-byte hash, not only the half kept in out.
            digest.append(64, hash);
            digest.finish(0, hash);
            System.arraycopy(hash, 0, out, position, 32);
            block++;
            position += 32;
        }
        DigestBuffer lastDigest = new DigestBuffer(outLength - (lastFullBlock << 5) << 3);
        lastDigest.append(64, hash);
        lastDigest.finish(position, out);
    }

    /**
     * Needs memory seeded by initialize and filled by fillMemory. Lane 0's last block is XORed in
     * place with the last block of every other lane, so memory is changed. Its 128 words then go
     * into the first 1024 bytes of buffer, each as low half then high half, and the whole of
     * buffer is hashed to outLength bytes.
     */
    public final void extract(byte[] buffer, byte[] out, int outLength) {
        LongBlock finalBlock = ((LongBlock[]) blocks)[this.columns - 1];
        for (int lane = 1; lane < ((Argon2Engine) params).columns; lane++) {
            int laneLength = this.columns;
            LongBlock lastBlock = ((LongBlock[]) blocks)[laneLength - 1 + lane * laneLength];
            long[] words = finalBlock.words;
            long[] otherWords = lastBlock.words;
            for (int i = 0; i < 128; i++) {
                words[i] ^= otherWords[i];
            }
        }
        if (buffer.length >= 1024) {
            long[] words = finalBlock.words;
            int offset = 0;
            for (int i = 0; i < words.length; i++) {
                long word = words[i];
                IntByteCodec.writeInt((int) (0xffffffffL & word), offset, buffer);
                IntByteCodec.writeInt((int) (word >>> 32), offset + 4, buffer);
                offset += 8;
            }
            variableLengthHash(buffer, out, outLength);
            return;
        }
        CheckFailures.illegalArgument("output shorter than blocksize");
    }

    /**
     * Borrows four working blocks from the BlockAllocator in cache and returns them in finally,
     * even if a segment throws. The loops finish a slice in every lane before starting the next,
     * which fillSegment relies on because it references other lanes only outside the current
     * slice.
     */
    public final void fillMemory() {
        BlockAllocator allocator = (BlockAllocator) this.cache;
        WorkingBlocks working = new WorkingBlocks();
        working.temp = allocator.allocate();
        working.scratch = allocator.allocate();
        working.address = allocator.allocate();
        working.addressInput = allocator.allocate();
        try {
            BlockPosition position = new BlockPosition();
            for (int pass = 0; pass < ((Argon2Engine) params).size; pass++) {
                position.pass = pass;
                for (int slice = 0; slice < 4; slice++) {
                    position.slice = slice;
                    for (int lane = 0; lane < ((Argon2Engine) params).columns; lane++) {
                        position.lane = lane;
                        fillSegment(working, position);
                    }
                }
            }
        } finally {
            working.release((BlockAllocator) this.cache);
        }
    }

    /**
     * Fills one segment, the blocks of one lane within one slice, each from the previous block and
     * a reference block picked by a pseudo-random word.
     */
    public final void fillSegment(WorkingBlocks working, BlockPosition position) {
        LongBlock scratch = (LongBlock) working.scratch;
        int pass = position.pass;
        // The first pass's first two slices take references from generated address blocks,
        // independent of memory contents; everything later uses word 0 of the previous block.
        boolean dataIndependent = pass == 0 && position.slice < 2;
        // Blocks 0 and 1 of each lane were written by initialize, so the very first segment starts
        // at index 2.
        int index = pass == 0 && position.slice == 0 ? 2 : 0;
        int laneLength = this.columns;
        // Absolute index is slice start plus lane start plus index, e.g. slice 1, lane 2, segment
        // length 4 and lane length 16 give 4 + 32 + 0 = 36.
        int currentOffset = position.slice * this.hits + position.lane * laneLength + index;
        int prevOffset;
        // At a lane's first block the previous block wraps to the lane's last: lane length 16 and
        // offset 16 give prevOffset 31.
        if (currentOffset % laneLength == 0) {
            prevOffset = laneLength + currentOffset - 1;
        } else {
            prevOffset = currentOffset - 1;
        }
        LongBlock inputBlock;
        LongBlock addressBlock;
        if (dataIndependent) {
            addressBlock = (LongBlock) working.address;
            addressBlock.clear();
            inputBlock = (LongBlock) working.addressInput;
            inputBlock.clear();
            long[] input = inputBlock.words;
            int currentPass = position.pass;
            // Address input words are pass, lane, slice, total block count, passes and the
            // constant 2; word 6 is a counter bumped before each new address block.
            input[0] = currentPass & 0xffffffffL;
            input[1] = position.lane & 0xffffffffL;
            int currentSlice = position.slice;
            input[2] = currentSlice & 0xffffffffL;
            input[3] = ((LongBlock[]) this.blocks).length & 0xffffffffL;
            input[4] = ((Argon2Engine) this.params).size & 0xffffffffL;
            input[5] = 2L;
            // The first segment starts at index 2, so the index % 128 check below would not fire
            // for its first address block; it is generated here instead.
            if (currentPass == 0 && currentSlice == 0) {
                input[6] += 1L;
                long[] scratchWords = scratch.words;
                System.arraycopy(input, 0, scratchWords, 0, 128);
                // An address block takes two rounds: copy the round's input into scratch, call
                // applyBlake, and XOR the result with that input.
                working.applyBlake();
                addressBlock.xor(inputBlock, scratch);
                System.arraycopy(addressBlock.words, 0, scratchWords, 0, 128);
                working.applyBlake();
                addressBlock.xor(addressBlock, scratch);
            }
        } else {
            addressBlock = null;
            inputBlock = null;
        }
        // From the second pass on, new blocks are XORed into the old contents.
        boolean xorWithOld = position.pass != 0;
        for (; index < this.hits; index++) {
            long pseudoRandom;
            if (dataIndependent) {
                // Each address block supplies 128 pseudo-random words, so a fresh one is generated
                // at every multiple of 128.
                int addressIndex = index % 128;
                if (addressIndex == 0) {
                    inputBlock.words[6] += 1L;
                    long[] scratchWords = scratch.words;
                    System.arraycopy(inputBlock.words, 0, scratchWords, 0, 128);
                    working.applyBlake();
                    addressBlock.xor(inputBlock, scratch);
                    System.arraycopy(addressBlock.words, 0, scratchWords, 0, 128);
                    working.applyBlake();
                    addressBlock.xor(addressBlock, scratch);
                }
                pseudoRandom = addressBlock.words[addressIndex];
            } else {
                pseudoRandom = ((LongBlock[]) this.blocks)[prevOffset].words[0];
            }
            // The high 32 bits choose the reference lane and the low 32 bits the position. In the
            // first segment another lane's reference area would have size 0 or -1, so the own lane
            // is used.
            long high = pseudoRandom >>> 32;
            int refLane = (int) (high % ((Argon2Engine) this.params).columns);
            int loopPass = position.pass;
            if (loopPass == 0 && position.slice == 0) {
                refLane = position.lane;
            }
            boolean sameLane = refLane == position.lane;
            int slice = position.slice;
            int segmentLength = this.hits;
            int areaSize;
            int startPosition;
            // In the first pass the area is the finished slices of the reference lane. In the same
            // lane it adds the blocks already made in this segment except the previous one;
            // another lane loses one block when index is 0.
            if (loopPass == 0) {
                int sliceStart = slice * segmentLength;
                if (sameLane) {
                    areaSize = sliceStart + index - 1;
                } else {
                    areaSize = sliceStart + (index == 0 ? -1 : 0);
                }
                startPosition = 0;
            } else {
                // Later passes take the three slices other than the current one, starting right
                // after it with wraparound; slice 3 gives startPosition 4 * segmentLength %
                // laneLength = 0.
                slice++;
                startPosition = slice * segmentLength % this.columns;
                int otherSlices = this.columns - segmentLength;
                areaSize = sameLane ? otherSlices + index - 1 : otherSlices + (index == 0 ? -1 : 0);
            }
            long low = pseudoRandom & 0xffffffffL;
            // Squaring the low word and keeping its top 32 bits, then scaling by areaSize, gives
            // an offset below areaSize biased toward small values, counted back from the area's
            // end. For areaSize 100 and low 2^31, the offset is 25 and relativePosition is 99 - 25
            // = 74; the modulo wraps it into the lane.
            int relativePosition = (int) (startPosition + (areaSize - 1 - (areaSize * (low * low >>> 32) >>> 32)));
            int refIndex = relativePosition % this.columns;
            LongBlock[] memory = (LongBlock[]) this.blocks;
            LongBlock prevBlock = memory[prevOffset];
            LongBlock refBlock = memory[this.columns * refLane + refIndex];
            LongBlock currentBlock = memory[currentOffset];
            LongBlock temp = (LongBlock) working.temp;
            if (xorWithOld) {
                // temp keeps prev XOR ref, which is XORed back in after applyBlake has transformed
                // the copy in scratch.
                temp.xor(prevBlock, refBlock);
                long[] tempWords = temp.words;
                long[] scratchWords = scratch.words;
                System.arraycopy(tempWords, 0, scratchWords, 0, 128);
                working.applyBlake();
                long[] currentWords = currentBlock.words;
                for (int i = 0; i < 128; i++) {
                    currentWords[i] ^= tempWords[i] ^ scratchWords[i];
                }
            } else {
                temp.xor(prevBlock, refBlock);
                System.arraycopy(temp.words, 0, scratch.words, 0, 128);
                working.applyBlake();
                currentBlock.xor(temp, scratch);
            }
            // The block just written becomes the previous block for the next index, which is also
            // where data-dependent addressing reads word 0.
            prevOffset = currentOffset;
            currentOffset++;
        }
    }

    /**
     * Under the lock, a miss (a null map value, since put refuses null values) bumps the miss
     * counter in columns. A hit moves the key to the newest end of the key set and bumps hits.
     */
    public final Object get(Object key) {
        Object value;
        synchronized ((SyncLock) params) {
            value = ((HashMap) cache).get(key);
            if (value == null) {
                columns++;
                return null;
            }
            ((LinkedHashSet) blocks).remove(key);
            ((LinkedHashSet) blocks).add(key);
            hits++;
        }
        return value;
    }

    /**
     * Needs a buffer of at least 1024 bytes and a blocks array already sized. The header digest
     * covers six ints (lanes, output length, memory, passes and the constants 19 and 2), then the
     * password and the parameter instance's params, cache and blocks byte arrays, each
     * length-prefixed by buildBlock.
     */
    public final void initialize(byte[] buffer, byte[] password, int outLength) {
        DigestBuffer digest = new DigestBuffer(512);
        int[] header = new int[6];
        Argon2Engine parameters = (Argon2Engine) this.params;
        header[0] = parameters.columns;
        header[1] = outLength;
        header[2] = parameters.hits;
        header[3] = parameters.size;
        header[4] = 19;
        header[5] = 2;
        int offset = 0;
        for (int i = 0; i < 6; i++) {
            IntByteCodec.writeInt(header[i], offset, buffer);
            offset += 4;
        }
        digest.append(24, buffer);
        buildBlock(buffer, digest, password);
        buildBlock(buffer, digest, Arrays.clone((byte[]) ((Argon2Engine) this.params).params));
        buildBlock(buffer, digest, Arrays.clone((byte[]) ((Argon2Engine) this.params).cache));
        buildBlock(buffer, digest, Arrays.clone((byte[]) ((Argon2Engine) this.params).blocks));
        // The 64-byte digest sits in a 72-byte array; bytes 64 to 67 carry the block number
        // (secondHash sets byte 64 to 1) and bytes 68 to 71 the lane, giving two distinct
        // 1024-byte seeds per lane.
        byte[] initialHash = new byte[72];
        digest.finish(0, initialHash);
        byte[] secondHash = new byte[72];
        System.arraycopy(initialHash, 0, secondHash, 0, 64);
        secondHash[64] = 1;
        int lane = 0;
        while (lane < ((Argon2Engine) this.params).columns) {
            IntByteCodec.writeInt(lane, 68, initialHash);
            IntByteCodec.writeInt(lane, 68, secondHash);
            variableLengthHash(initialHash, buffer, 1024);
            LongBlock block = ((LongBlock[]) blocks)[columns * lane];
            if (buffer.length >= 1024) {
                long[] words = block.words;
                int position = 0;
                // Each 8 bytes of the 1024-byte output become one of the block's words.
                for (int i = 0; i < words.length; i++) {
                    words[i] = IntByteCodec.readLong(position, buffer);
                    position += 8;
                }
                variableLengthHash(secondHash, buffer, 1024);
                // The second seed fills block 1 of the lane, right after block 0 at columns *
                // lane.
                block = ((LongBlock[]) blocks)[columns * lane + 1];
                if (buffer.length >= 1024) {
                    long[] secondWords = block.words;
                    int secondPosition = 0;
                    for (int i = 0; i < secondWords.length; i++) {
                        secondWords[i] = IntByteCodec.readLong(secondPosition, buffer);
                        secondPosition += 8;
                    }
                    lane++;
                    continue;
                }
            }
            CheckFailures.illegalArgument("input shorter than blocksize");
            break;
        }
    }

    /**
     * Rejects null keys and values. After trimming to 16 entries, it returns the replaced value, or null for
     * a new key.
     */
    public final Object put(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException();
        }
        Object previous;
        synchronized ((SyncLock) params) {
            // size is raised first and lowered back if the key was already present, so a
            // replacement keeps the count.
            size = getSize() + 1;
            previous = ((HashMap) cache).put(key, value);
            if (previous != null) {
                size = getSize() - 1;
            }
            // Removing and re-adding moves an existing key to the newest end of the
            // insertion-ordered set.
            if (((LinkedHashSet) this.blocks).contains(key)) {
                ((LinkedHashSet) this.blocks).remove(key);
            }
            ((LinkedHashSet) this.blocks).add(key);
        }
        // Evict the oldest entries while the cache holds more than 16 of them.
        while (true) {
            Object evictedKey;
            Object evictedValue;
            synchronized ((SyncLock) params) {
                // Each round re-checks that map and key set agree on emptiness and that size is
                // not negative before evicting.
                if (getSize() < 0 || ((HashMap) cache).isEmpty() && getSize() != 0
                        || ((HashMap) cache).isEmpty() != ((LinkedHashSet) this.blocks).isEmpty()) {
                    throw new IllegalStateException("map/keySet size inconsistency");
                }
                if (getSize() > 16 && !((HashMap) cache).isEmpty()) {
                    // The first key in insertion order is the least recently used, e.g. adding a
                    // 17th distinct key evicts the oldest and leaves 16. The lock is released
                    // between rounds, so each round re-reads the current state.
                    evictedKey = CollectionsKt.first((LinkedHashSet) this.blocks);
                    evictedValue = ((HashMap) cache).get(evictedKey);
                    if (evictedValue == null) {
                        throw new IllegalStateException("inconsistent state");
                    }
                    ((HashMap) cache).remove(evictedKey);
                    LinkedHashSet keys = (LinkedHashSet) this.blocks;
                    Objects.requireNonNull(keys);
                    keys.remove(evictedKey);
                    int currentSize = getSize();
                    size = currentSize - 1;
                } else {
                    evictedKey = null;
                    evictedValue = null;
                }
            }
            // Only a round that evicts nothing ends the loop, returning the value this put
            // replaced.
            if (evictedKey == null && evictedValue == null) {
                return previous;
            }
        }
    }

    /**
     * Clears each block before freeing it to the BlockAllocator, skipping null slots, then sets
     * blocks to null, so a second call does nothing.
     */
    public final void release() {
        if (this.blocks != null) {
            for (int i = 0; i < ((LongBlock[]) this.blocks).length; i++) {
                LongBlock block = ((LongBlock[]) this.blocks)[i];
                if (block != null) {
                    BlockAllocator allocator = (BlockAllocator) this.cache;
                    block.clear();
                    allocator.free(block);
                }
            }
        }
        this.blocks = null;
    }

    /**
     * Java monitors are reentrant, so put can call this while already holding the same lock.
     */
    public final int getSize() {
        int currentSize;
        synchronized ((SyncLock) params) {
            currentSize = this.size;
        }
        return currentSize;
    }

    @Override
    public final String toString() {
        switch (type) {
            case 2: {
                String text;
                synchronized ((SyncLock) params) {
                    int hitCount = this.hits;
                    int total = columns + hitCount;
                    // Integer percentage of hits among lookups, e.g. 3 hits and 1 miss give 75;
                    // with no lookups it reports 0 instead of dividing by zero.
                    int hitRate = total != 0 ? hitCount * 100 / total : 0;
                    text = "LruCache[maxSize=16,hits=" + this.hits + ",misses=" + columns + ",hitRate=" + hitRate + "%]";
                }
                return text;
            }
            default:
                return super.toString();
        }
    }
}
