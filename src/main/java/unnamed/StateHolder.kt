/*
 * Holds one value whose type is set by the constructor that ran, and the kind byte records which
 * constructor that was. The value can be one of these: a master key, arc segments, a view, a
 * thread pool, a TreeSet of layout nodes, a multi-valued hash map, a pointer-state map, a parcel,
 * a draw context, a magnifier, or a profile-install receiver. Each method casts value to the one
 * type it needs, so a method called on a holder built for another kind throws ClassCastException.
 * The methods do not share state with each other beyond value itself.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Magnifier
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.profileinstaller.ProfileInstallReceiver
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream
import java.io.Serializable
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class StateHolder : ResultListener, ProfileResultSink {
    /**
     * Each constructor sets this once. toString gives special output only for kinds 0 and 6.
     */
    @JvmField
    val kind: Byte

    /**
     * This is mutable and left null by the (kind, ignored) constructor and by kind 12.
     */
    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Byte) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 11 holds the key bytes that parseManifest reads. Any length other than 32 makes it
     * throw.
     */
    constructor(masterKey: ByteArray) {
        this.kind = 11
        this.value = masterKey
    }

    constructor(density: Density) {
        this.kind = 28
        this.value = DensityWrapper(DefaultScale.DEFAULT, density)
    }

    /**
     * Builds one row of segments for each span between consecutive entries of timePoints, so values needs
     * timePoints.size rows and arcModes needs timePoints.size - 1 codes. For example, fs of 3 times gives 2 rows, and
     * a row of 4 floats gives 2 segments, each joining a point pair of that row to the same pair
     * in the next row.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) {
        this.kind = 1
        // There is one row per gap between time points. One time point gives 0 rows, and an empty
        // timePoints gives -1, which makes arrayOfNulls throw NegativeArraySizeException.
        val count = timePoints.size - 1
        val arcs = arrayOfNulls<Array<ArcSegment?>>(count)
        // Mode 3 alternates between the two flip modes 1 and 2.
        var flipMode = 1
        var mode = 1
        for (index in 0 until count) {
            // A code outside 0 to 5 keeps the mode of the previous row. flipMode carries over
            // between rows, so codes 3, 3 starting from flipMode 1 give modes 2 then 1. Code 0
            // does not touch flipMode.
            when (arcModes[index]) {
                0 -> mode = 3
                1 -> {
                    flipMode = 1
                    mode = flipMode
                }
                2 -> {
                    flipMode = 2
                    mode = flipMode
                }
                3 -> {
                    flipMode = if (flipMode != 1) 1 else 2
                    mode = flipMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val points = values[index]
            val length = points.size / 2
            val segmentCount = (points.size % 2) + length
            val segments = arrayOfNulls<ArcSegment>(segmentCount)
            for (segment in 0 until segmentCount) {
                val offset = segment shl 1
                segments[segment] = ArcSegment(
                    mode,
                    timePoints[index],
                    timePoints[index + 1],
                    values[index][offset],
                    values[index][offset + 1],
                    values[index + 1][offset],
                    values[index + 1][offset + 1]
                )
            }
            arcs[index] = segments
        }
        this.value = arcs
    }

    /**
     * On API 30 and above, kind 27 holds a KeyboardControllerApi30. Below that, it holds a nested
     * kind-26 holder, whose hideKeyboard and requestFocusSafely cast value to View.
     */
    constructor(view: View?) {
        this.kind = 27
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = KeyboardControllerApi30(view, 26)
            controller.view = view
            this.value = controller
        } else {
            this.value = StateHolder(view, 26.toByte())
        }
    }

    constructor(kind: Byte, ignored: Boolean) {
        this.kind = kind
    }

    constructor(context: Context) {
        this.kind = 9
        // The application context is kept, not the context passed in.
        this.value = context.applicationContext
    }

    constructor(threadFactory: ThreadFactory) {
        this.kind = 29
        // With zero core threads, no upper limit and a SynchronousQueue, each task goes straight
        // to an idle thread or a new one. Threads end after 60 seconds idle.
        this.value = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory
        )
    }

    /**
     * Kinds not listed below all get an CreationStamp. Kind 12 starts with a null value.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            5 -> {
                // Kind 5 uses an asynchronous Handler on the main looper, so its messages are not
                // held back by synchronization barriers.
                this.value = Handler.createAsync(Looper.getMainLooper())
            }
            6 -> {
                lazy(LazyThreadSafetyMode.NONE, SharedLambdas.defaultFactory)
                // Kind 6 keeps nodes ordered by NodeComparator(7). addNode, removeNode and
                // toString all read this set.
                this.value = TreeSet(NodeComparator(7))
            }
            12 -> {
                this.value = null
            }
            13 -> {
                this.value = SparseArray<Any>(10)
            }
            17 -> {
                this.value = CopyOnWriteArrayList<Any>()
            }
            20 -> {
                this.value = LongSparseMap(10)
            }
            24 -> {
                this.value = LinkedHashSet<Any>()
            }
            25 -> {
                this.value = HashSlotMap()
            }
            else -> {
                this.value = CreationStamp(ClockSource.SYSTEM)
            }
        }
    }

    override fun initialize(callback: ArrayUtils) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        // At most one thread runs. Tasks wait in the unbounded deque, and because core timeout is
        // allowed, that thread also ends after 15 seconds idle.
        val threadPoolExecutor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The runnable is given the executor as well as the callback.
        threadPoolExecutor.execute(LoaderRunnable(this, callback, threadPoolExecutor, 1))
    }

    /**
     * Precondition: the node must be attached, and value must be the kind-6 TreeSet.
     */
    fun addNode(node: LayoutNode) {
        // The check runs before the set is touched, so an unattached node never reaches the
        // comparator.
        if (!node.isAttached()) {
            CheckFailures.illegalState("DepthSortedSet.add called on an unattached node")
        }
        (value as TreeSet<Any>).add(node)
    }

    /**
     * The name is used only for the log. Only codes 6, 7 and 8 are logged, as errors with
     * data as the cause, so for those codes data must be a Throwable or null.
     * Every code, known or not, is passed on to the receiver.
     */
    override fun reportResult(code: Int, data: Serializable?) {
        // Codes 0, 9 and anything above 11 keep the empty name.
        var name: String = ""
        when (code) {
            1 -> {
                name = "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                name = "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                name = "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                name = "RESULT_NOT_WRITABLE"
            }
            5 -> {
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                name = "RESULT_IO_EXCEPTION"
            }
            8 -> {
                name = "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", name, data as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Stores several values under one key. The first value is kept bare, a second, different
     * instance turns the slot into a ValueBucket holding both, and later values are added to that
     * bucket. For example, put(k, a) then put(k, b) leaves a bucket of a and b. Putting the very
     * same instance that is stored bare leaves the slot unchanged.
     */
    fun putValue(key: Any?, element: Any?) {
        var stored = element
        val map = value as HashSlotMap
        // A negative result means the key is absent, and its bitwise inverse is the free slot. For
        // example, -6 gives slot 5, where the key and value are written directly.
        val index = map.findInsertIndex(key)
        val absent = index < 0
        val existing = if (absent) null else map.values[index]
        if (existing != null) {
            if (existing is ValueBucket) {
                existing.add(stored)
                stored = existing
            } else if (existing !== stored) {
                val bucket = ValueBucket()
                bucket.add(existing)
                bucket.add(stored)
                stored = bucket
            } else {
                stored = existing
            }
        }
        if (absent) {
            val slot: Int = index.inv()
            map.keys[slot] = key
            map.values[slot] = stored
            return
        }
        map.values[index] = stored
    }

    /**
     * Only the entries are returned, and the manifest generation is dropped.
     */
    suspend fun loadManifest(client: DropboxClient): List<EncryptedRemoteObject> {
        return parseManifest(client).entries
    }

    suspend fun parseManifest(store: RemoteStore): ManifestResult {
        // The whole object is read into memory, and use closes the stream even if reading throws.
        val encrypted = (store.open(".vaultsync/manifest.v3") as InputStream).use {
            it.readBytes()
        }
        val key = value as ByteArray
        if (key.size == 32) {
            // The manifest is decrypted with a key derived by HMAC-SHA256 from the master key over
            // a fixed label, not with the master key itself.
            val derivedKey = VaultCrypto.hmacSha256(
                key,
                "VaultSync/VSE3/manifest-key".toByteArray(Charsets.UTF_8)
            )
            val plaintext = try {
                VaultCrypto.decrypt(derivedKey, "VaultSync/VSE3/manifest".toByteArray(Charsets.UTF_8), encrypted)
            } finally {
                // The derived key is zeroed whether decryption succeeds or throws.
                Arrays.fill(derivedKey, 0, derivedKey.size, 0.toByte())
            }
            try {
                val manifestJson = JSONObject(String(plaintext, Charsets.UTF_8))
                // A missing version field throws JSONException from getInt. Any version other than
                // 3 is rejected.
                if (manifestJson.getInt("version") != 3) {
                    throw IllegalArgumentException("Unsupported manifest version")
                }
                // Generation is optional and defaults to 0, but a negative value fails the whole
                // parse.
                val generation: Long = if (manifestJson.has("generation")) {
                    manifestJson.getLong("generation")
                } else 0L
                if (generation < 0L) {
                    throw IllegalArgumentException("Invalid manifest generation")
                }
                val entriesJson: JSONArray = manifestJson.getJSONArray("entries")
                val entries = (0 until entriesJson.length()).map { entryIndex ->
                    val entryJson: JSONObject = entriesJson.getJSONObject(entryIndex)
                    val path = entryJson.getString("path")
                    val objectPath = entryJson.getString("object")
                    // Both paths are validated before the optional fields are read. One bad entry
                    // aborts the whole manifest, because the exception leaves map.
                    ParamChecks.validateRemotePath(path)
                    ParamChecks.validateObjectPath(objectPath)

                    // isNull is true for a missing key as well as for JSON null, so an absent
                    // revision, hash or ctSha256 becomes null.
                    val revision =
                        if (entryJson.isNull("revision")) null else entryJson.getString("revision")
                    val hash =
                        if (entryJson.isNull("hash")) null else entryJson.getString("hash")
                    val ctSha256 =
                        if (entryJson.isNull("ctSha256")) null else entryJson.getString("ctSha256")
                    val size =
                        if (!entryJson.has("size") || entryJson.isNull("size")) null else entryJson.getLong(
                            "size"
                        ).let {
                            if (it < 0L) {
                                throw IllegalArgumentException("Invalid manifest entry size")
                            }
                            it
                        }
                    EncryptedRemoteObject(path, objectPath, revision, hash, ctSha256, size)
                }
                return ManifestResult(generation, entries)
            } finally {
                // The plaintext is zeroed after parsing, including when parsing throws.
                Arrays.fill(plaintext, 0, plaintext.size, 0.toByte())
            }
        }
        throw IllegalArgumentException("Invalid master key size")
    }

    fun writeByte(byte: Byte) {
        (value as Parcel).writeByte(byte)
    }

    fun writeFloat(float: Float) {
        (value as Parcel).writeFloat(float)
    }

    /**
     * Writes a tag byte of 0, 1 or 2 for the three matched unit types. The float value follows
     * only when the type does not match 0. For example, type 4294967296L writes tag 1 and then the
     * value.
     */
    fun writeCompactFloat(unit: Long) {
        val type = PackedUnit.type(unit)
        val tag: Byte = if (UnitType.matches(type, 0L)) {
            0
        } else if (UnitType.matches(type, 4294967296L)) {
            1
        } else if (UnitType.matches(type, 8589934592L)) {
            2
        } else {
            0
        }
        writeByte(tag)
        if (!UnitType.matches(PackedUnit.type(unit), 0L)) {
            writeFloat(PackedUnit.value(unit))
        }
    }

    fun observeCondition(): State<Boolean> {
        val emojiRegistry = EmojiRegistry.get()
        // Once the registry reports state 1, a constant true state is returned and no callback is
        // registered.
        if (emojiRegistry.loadState() == 1) {
            return ConstantBooleanState(true)
        }
        val loaded = mutableStateOf(false, structuralEqualityPolicy())
        val callback = InitCallbackAdapter(loaded, this)
        // The write lock spans both the state check and the registration, so no other holder of
        // the lock can change the state between them.
        emojiRegistry.initLock.writeLock().lock()
        try {
            // While the code is neither 1 nor 2, the callback waits in initCallbacks. Otherwise it
            // is posted at once on the main handler with the current code.
            if (emojiRegistry.loadStateCode.toInt() != 1 && emojiRegistry.loadStateCode.toInt() != 2) {
                emojiRegistry.initCallbacks.add(callback)
            } else {
                emojiRegistry.mainHandler.post(CallbackDispatch(Arrays.asList(callback), emojiRegistry.loadStateCode, null))
            }
        } finally {
            emojiRegistry.initLock.writeLock().unlock()
        }
        return loaded
    }

    open fun hideKeyboard() {
        // A null view does nothing. The keyboard is hidden through the view's window token.
        val view = value as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    /**
     * Shrinks the drawing area by insets left, top, right and bottom, and moves the
     * origin by (left, top). For example, 100x50 with insets 10, 5, 20, 5 leaves 70x40. If either side
     * would go negative, it throws before changing size or transform.
     */
    fun resizeBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = value as CanvasDrawContext
        val transform = drawContext.transform()
        val newSize = PackedSize.of(
            PackedSize.width(drawContext.size()) - (right + left),
            PackedSize.height(drawContext.size()) - (bottom + top)
        )
        if (PackedSize.width(newSize) >= 0.0f && PackedSize.height(newSize) >= 0.0f) {
            drawContext.setSize(newSize)
            transform.translate(left, top)
            return
        }
        CheckFailures.illegalArgument("Width and height must be greater than or equal to zero")
    }

    /**
     * Pairs each sample with the previous state of the same pointer, giving a PointerChange that
     * holds both the current and the previous values. Afterwards, pressed pointers are recorded
     * and released pointers are marked DELETED.
     */
    fun mergeEntries(event: WorkingBlocks, positionMapper: PositionMapper): WorkingBlocks {
        val deleted = ComposeHelpers.DELETED
        val previousStates = value as LongSparseMap
        val samples = event.items as ArrayList<*>
        val changes = LongSparseMap(samples.size)
        for (i in 0 until samples.size) {
            val sample = samples[i] as PointerSample
            val pointerId = sample.id
            val index = RuntimeHelpers.binarySearch(previousStates.keys, previousStates.size, pointerId)
            // A slot marked DELETED counts as no previous state.
            val previous: Any? = if (index < 0 || previousStates.values[index] === deleted) {
                null
            } else {
                previousStates.values[index]
            }
            val previousState = previous as PointerState?
            val uptime: Long
            val position: Long
            val down: Boolean
            // With no previous state, the previous fields copy the current uptime and position,
            // and previous down is false. For example, a first press at uptime 100 yields previous
            // uptime 100 and previous down false.
            if (previousState == null) {
                uptime = sample.uptime
                position = sample.position
                down = false
            } else {
                uptime = previousState.uptime
                down = previousState.down
                // The screen position is stored and mapped to local coordinates on each event, so
                // the result follows the current layout position.
                position = positionMapper.toLocal(previousState.screenPosition)
            }
            changes.put(
                sample.id,
                PointerChange(
                    sample.id, sample.uptime, sample.position, sample.down, sample.pressure, uptime, position, down,
                    sample.type, sample.historical, sample.scrollDelta, sample.originalPosition
                )
            )
            if (sample.down) {
                // The saved screen position is what the next event for this pointer maps back to
                // local coordinates.
                previousStates.put(pointerId, PointerState(sample.uptime, sample.screenPosition, sample.down))
            } else {
                val removeIndex = RuntimeHelpers.binarySearch(previousStates.keys, previousStates.size, pointerId)
                if (removeIndex >= 0) {
                    val values = previousStates.values
                    // A released pointer is marked only once, and garbage records that the map now
                    // holds a DELETED marker.
                    if (values[removeIndex] !== deleted) {
                        values[removeIndex] = deleted
                        previousStates.garbage = true
                    }
                }
            }
        }
        return WorkingBlocks(changes, event)
    }

    fun removeNode(node: LayoutNode): Boolean {
        if (!node.isAttached()) {
            CheckFailures.illegalState("DepthSortedSet.remove called on an unattached node")
        }
        // Returns false when the node was not in the set.
        return (value as TreeSet<Any>).remove(node)
    }

    fun removeValue(key: Any?, element: Any?): Boolean {
        val map = value as HashSlotMap
        // Matching a bare value uses equals here. removeAllValues compares bare values by identity
        // instead.
        val stored = map.get(key)
        if (stored != null) {
            if (stored is ValueBucket) {
                val removed = stored.remove(element)
                // The key is dropped only when this removal leaves the bucket empty.
                if (removed && stored.isEmpty()) {
                    map.remove(key)
                }
                return removed
            }
            if (stored == element) {
                map.remove(key)
                return true
            }
        }
        return false
    }

    /**
     * Removes element under every key. It drains element from buckets and drops keys whose bucket empties
     * or whose bare value is element itself.
     */
    fun removeAllValues(element: Any?) {
        val map = value as HashSlotMap
        val metadata = map.metadata
        // This is the index of the last group. A negative value means there are no groups to walk.
        val length = metadata.size - 2
        if (length < 0) {
            return
        }
        var group = 0
        // Walks the occupied slots group by group, eight control bytes per long.
        while (true) {
            val controlWord = metadata[group]
            // A control word that fails this mask test is skipped whole.
            if (((controlWord.inv() shl 7) and controlWord and -9187201950435737472L) != -9187201950435737472L) {
                // The last group (group == length) scans only 7 slots, others 8. For example, 3
                // metadata longs give length 1: group 0 scans 8 slots and group 1 scans 7.
                val slotCount = 8 - ((group - length).inv() ushr 31)
                var controls = controlWord
                for (slotInGroup in 0 until slotCount) {
                    // A control byte below 128 marks an occupied slot.
                    if ((controls and 255L) < 128L) {
                        val slot = (group shl 3) + slotInGroup
                        val slotValue = map.values[slot]
                        val removeSlot = if (slotValue is ValueBucket) {
                            slotValue.remove(element)
                            slotValue.isEmpty()
                        } else slotValue === element

                        if (removeSlot) {
                            // The slot is removed while the walk goes on, since controls is a
                            // local copy of the control word.
                            map.removeValueAt(slot)
                        }
                    }
                    controls = controls shr 8
                }
                // A group of 7 slots is the last one, so the walk stops there.
                if (slotCount != 8) {
                    return
                }
            }
            if (group == length) {
                return
            }
            group++
        }
    }

    /**
     * Translate, scale, translate back scales about the pivot, which stays in place. For
     * example, pivot (10, 20) with scale 2 leaves (10, 20) where it was and maps (11, 20) to (12,
     * 20).
     */
    fun scaleAround(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (value as CanvasDrawContext).transform()
        transform.translate(PackedOffset.x(pivot), PackedOffset.y(pivot))
        transform.scale(scaleX, scaleY)
        transform.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot))
    }

    open fun requestFocusSafely() {
        val target = value as View?
        if (target != null) {
            var view: View?
            if (!target.isInEditMode && !target.onCheckIsTextEditor()) {
                view = target.rootView.findFocus()
            } else {
                target.requestFocus()
                view = target
            }
            if (view == null) {
                // When nothing has focus, the root's content view is used.
                view = target.rootView.findViewById<View>(android.R.id.content)
            }
            // The runnable is posted only to a view that has window focus. Without one, nothing is
            // scheduled.
            if (view != null && view.hasWindowFocus()) {
                view.post(ViewRunnable(view, 10))
            }
        }
    }

    /**
     * The origin moves by (left, top) without changing the size.
     */
    fun translate(left: Float, top: Float) {
        (value as CanvasDrawContext).transform().translate(left, top)
    }

    /**
     * Only the source center is passed to Magnifier.show.
     */
    open fun showMagnifier(zoom: Float, sourceCenter: Long, magnifierCenter: Long) {
        (value as Magnifier).show(PackedOffset.x(sourceCenter), PackedOffset.y(sourceCenter))
    }

    override fun toString(): String {
        return when (kind.toInt()) {
            0 -> "Bradford"
            // A kind-6 holder prints the contents of its node set.
            6 -> (value as TreeSet<*>).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * This is a kind-0 holder whose value is these nine floats. toString prints its name
         * instead of the array.
         */
        @JvmField
        val BRADFORD = StateHolder(floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f), 0.toByte())
    }
}
