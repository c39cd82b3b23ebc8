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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Each holder keeps one object in value, and kind records which one. Most methods cast value to
 * the type they need, so calling one on a holder of another kind throws ClassCastException.
 */
open class StateHolder : ResultListener, ProfileResultSink {
    @JvmField
    val kind: Byte

    @JvmField
    var value: Any? = null

    constructor(obj: Any?, b: Byte) {
        this.kind = b
        this.value = obj
    }

    /**
     * Kind 11 holds raw bytes. parseManifest reads them as the master key and accepts only 32
     * bytes.
     */
    constructor(bArr: ByteArray) {
        this.kind = 11
        this.value = bArr
    }

    constructor(qt: Density) {
        this.kind = 28
        this.value = DensityWrapper(DefaultScale.DEFAULT, qt)
    }

    /**
     * Builds one row of segments for each span between consecutive entries of fs, so fsArr needs
     * fs.size rows and `is` needs fs.size - 1 codes. For example, fs of 3 times gives 2 rows, and
     * a row of 4 floats gives 2 segments, each joining a point pair of that row to the same pair
     * in the next row.
     */
    constructor(`is`: IntArray, fs: FloatArray, fsArr: Array<FloatArray>) {
        this.kind = 1
        val count = fs.size - 1
        val fas = arrayOfNulls<Array<ArcSegment?>>(count)
        // Mode 3 alternates between the two flip modes 1 and 2.
        var flipMode = 1
        var mode = 1
        for (index in 0 until count) {
            // A code outside 0..5 keeps the previous mode. Code 0 selects mode 3 without touching
            // flipMode.
            when (`is`[index]) {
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
            val points = fsArr[index]
            val length = points.size / 2
            val length2 = (points.size % 2) + length
            val tmpA = arrayOfNulls<ArcSegment>(length2)
            for (i5 in 0 until length2) {
                val offset = i5 shl 1
                tmpA[i5] = ArcSegment(
                    mode,
                    fs[index],
                    fs[index + 1],
                    fsArr[index][offset],
                    fsArr[index][offset + 1],
                    fsArr[index + 1][offset],
                    fsArr[index + 1][offset + 1]
                )
            }
            fas[index] = tmpA
        }
        this.value = fas
    }

    /**
     * On API 30 and up the view goes into KeyboardControllerApi30. Below that it goes into a
     * nested kind-26 holder, whose hideKeyboard and requestFocusSafely cast value to View.
     */
    constructor(g: View?) {
        this.kind = 27
        if (Build.VERSION.SDK_INT >= 30) {
            val ac = KeyboardControllerApi30(g, 26)
            ac.view = g
            this.value = ac
        } else {
            this.value = StateHolder(g, 26.toByte())
        }
    }

    constructor(b2: Byte, b: Boolean) {
        this.kind = b2
    }

    /**
     * Keeps only the application context, so the holder does not pin an Activity or other
     * short-lived context.
     */
    constructor(context: Context) {
        this.kind = 9
        this.value = context.applicationContext
    }

    /**
     * Zero core threads, no upper limit and a SynchronousQueue mean each task goes straight to an
     * idle thread or a new one and never waits in a queue. Idle threads end after 60 seconds.
     */
    constructor(tn: ThreadFactory) {
        this.kind = 29
        this.value = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            tn
        )
    }

    /**
     * Kinds not listed below all get an CreationStamp. Kind 12 starts with a null value.
     */
    constructor(b: Byte) {
        this.kind = b
        when (b.toInt()) {
            5 -> {
                this.value = Handler.createAsync(Looper.getMainLooper())
            }
            6 -> {
                lazy(LazyThreadSafetyMode.NONE, SharedLambdas.defaultFactory)
                val r = NodeComparator(7)
                this.value = SortedNodeSet(r)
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
                val h = ClockSource.SYSTEM
                this.value = CreationStamp(h)
            }
        }
    }

    override fun initialize(nm: ArrayUtils) {
        val jm1 = NamedThreadFactory("EmojiCompatInitializer")
        // With core size 0 and an unbounded deque, the pool still starts one thread for the first
        // task, runs queued tasks on it one at a time, and lets it end after 15 idle seconds.
        val threadPoolExecutor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), jm1)
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(LoaderRunnable(this, nm, threadPoolExecutor, 1))
    }

    /**
     * Precondition: the node must be attached, and value must be the kind-6 SortedNodeSet.
     */
    fun addNode(ne: LayoutNode) {
        if (!ne.isAttached()) {
            CheckFailures.illegalState("DepthSortedSet.add called on an unattached node")
        }
        (value as SortedNodeSet).add(ne)
    }

    /**
     * The name is used only for the log. Only codes 6, 7 and 8 are logged, as errors with
     * serializable as the cause, so for those codes serializable must be a Throwable or null.
     * Every code, known or not, is passed on to the receiver.
     */
    override fun reportResult(i: Int, serializable: Serializable?) {
        var str: String = ""
        when (i) {
            1 -> {
                str = "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                str = "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                str = "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                str = "RESULT_NOT_WRITABLE"
            }
            5 -> {
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                str = "RESULT_IO_EXCEPTION"
            }
            8 -> {
                str = "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, serializable as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(i)
    }

    /**
     * Multimap insert. The first value for a key is stored bare, and a second, different instance
     * turns the slot into a ValueBucket holding both. Adding the same instance again keeps one
     * copy.
     */
    fun putValue(obj: Any?, obj2: Any?) {
        var obj2 = obj2
        val map = value as HashSlotMap
        // A negative index means the key is absent and holds the free slot as its bitwise inverse,
        // e.g. -5 for slot 4.
        val index = map.findInsertIndex(obj)
        val absent = index < 0
        val obj3 = if (absent) null else map.values[index]
        if (obj3 != null) {
            if (obj3 is ValueBucket) {
                obj3.add(obj2)
                obj2 = obj3
            } else if (obj3 !== obj2) {
                val ep = ValueBucket()
                ep.add(obj3)
                ep.add(obj2)
                obj2 = ep
            } else {
                obj2 = obj3
            }
        }
        if (absent) {
            val i: Int = index.inv()
            map.keys[i] = obj
            map.values[i] = obj2
            return
        }
        map.values[index] = obj2
    }

    suspend fun loadManifest(dx: DropboxClient): List<EncryptedRemoteObject> {
        val mc: ManifestResult = parseManifest(dx)
        return mc.entries
    }

    /**
     * Any bad field rejects the whole manifest, not just one entry.
     */
    suspend fun parseManifest(w: RemoteStore): ManifestResult {
        val x = (w.open(".vaultsync/manifest.v3") as InputStream).use {
            it.readBytes()
        }
        val key = value as ByteArray
        if (key.size == 32) {
            // The cipher key is an HMAC-SHA256 of a fixed label under the master key, so the
            // master key is not used for decryption directly.
            val derivedKey = VaultCrypto.hmacSha256(
                key,
                "VaultSync/VSE3/manifest-key".toByteArray(Charsets.UTF_8)
            )
            val plaintext = try {
                VaultCrypto.decrypt(derivedKey, "VaultSync/VSE3/manifest".toByteArray(Charsets.UTF_8), x)
            } finally {
                Arrays.fill(derivedKey, 0, derivedKey.size, 0.toByte())
            }
            try {
                val jSONObject = JSONObject(String(plaintext, Charsets.UTF_8))
                if (jSONObject.getInt("version") != 3) {
                    throw IllegalArgumentException("Unsupported manifest version")
                }
                // A missing generation counts as 0, and negative values are rejected.
                val j: Long = if (jSONObject.has("generation")) {
                    jSONObject.getLong("generation")
                } else 0L
                if (j < 0L) {
                    throw IllegalArgumentException("Invalid manifest generation")
                }
                val jSONArray: JSONArray = jSONObject.getJSONArray("entries")
                val initVar2 = (0 until jSONArray.length()).map { entryIndex ->
                    val jSONObject2: JSONObject = jSONArray.getJSONObject(entryIndex)
                    // path and object are required, since getString throws when they are absent,
                    // and both must pass validation.
                    val string = jSONObject2.getString("path")
                    val string2 = jSONObject2.getString("object")
                    ParamChecks.validateRemotePath(string)
                    ParamChecks.validateObjectPath(string2)

                    // isNull is also true for a missing key, so revision, hash and ctSha256 yield
                    // null whether absent or JSON null.
                    val str2 =
                        if (jSONObject2.isNull("revision")) null else jSONObject2.getString("revision")
                    val str3 =
                        if (jSONObject2.isNull("hash")) null else jSONObject2.getString("hash")
                    val str4 =
                        if (jSONObject2.isNull("ctSha256")) null else jSONObject2.getString("ctSha256")
                    // size is likewise optional, but a present size must be non-negative.
                    val l =
                        if (!jSONObject2.has("size") || jSONObject2.isNull("size")) null else jSONObject2.getLong(
                            "size"
                        ).let {
                            if (it < 0L) {
                                throw IllegalArgumentException("Invalid manifest entry size")
                            }
                            it
                        }
                    EncryptedRemoteObject(string, string2, str2, str3, str4, l)
                }
                return ManifestResult(j, initVar2)
            } finally {
                // Zeroes the plaintext bytes both on success and on any parse failure.
                Arrays.fill(plaintext, 0, plaintext.size, 0.toByte())
            }
        }
        throw IllegalArgumentException("Invalid master key size")
    }

    fun writeByte2(b: Byte) {
        (value as Parcel).writeByte(b)
    }

    fun writeFloat2(f: Float) {
        (value as Parcel).writeFloat(f)
    }

    /**
     * Writes one tag byte, then the float only when the type does not match the 0L type.
     */
    fun writeCompactFloat(j: Long) {
        val b = PackedUnit.type(j)
        val b2: Byte = if (UnitType.matches(b, 0L)) {
            0
        } else if (UnitType.matches(b, 4294967296L)) {
            1
        } else if (UnitType.matches(b, 8589934592L)) {
            2
        } else {
            0
        }
        writeByte2(b2)
        if (!UnitType.matches(PackedUnit.type(j), 0L)) {
            writeFloat2(PackedUnit.value(j))
        }
    }

    fun observeCondition(): State<Boolean> {
        val gy1 = EmojiRegistry.get()
        // Already loaded, so no callback needs registering.
        if (gy1.loadState() == 1) {
            return ConstantBooleanState(true)
        }
        val lv = mutableStateOf(false, structuralEqualityPolicy())
        val gs1 = InitCallbackAdapter(lv, this)
        // The state is checked again under the write lock. If loading finished (code 1 or 2) after
        // the first check, the callback is posted to the main handler instead of queued, so a load
        // that completes between the two checks is still reported.
        gy1.initLock.writeLock().lock()
        try {
            if (gy1.loadStateCode.toInt() != 1 && gy1.loadStateCode.toInt() != 2) {
                gy1.initCallbacks.add(gs1)
            } else {
                gy1.mainHandler.post(CallbackDispatch(Arrays.asList(gs1), gy1.loadStateCode, null))
            }
        } finally {
            gy1.initLock.writeLock().unlock()
        }
        return lv
    }

    /**
     * Does nothing when value is null.
     */
    open fun hideKeyboard() {
        val view = value as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    /**
     * Shrinks the drawing area by insets left f, top f2, right f3 and bottom f4, and moves the
     * origin by (f, f2). For example, 100x50 with insets 10, 5, 20, 5 leaves 70x40. If either side
     * would go negative, it throws before changing size or transform.
     */
    fun resizeBounds(f: Float, f2: Float, f3: Float, f4: Float) {
        val drawContext = value as CanvasDrawContext
        val transform = drawContext.transform()
        val m = PackedSize.of(
            PackedSize.width(drawContext.size()) - (f3 + f),
            PackedSize.height(drawContext.size()) - (f4 + f2)
        )
        if (PackedSize.width(m) >= 0.0f && PackedSize.height(m) >= 0.0f) {
            drawContext.setSize(m)
            transform.translate(f, f2)
            return
        }
        CheckFailures.illegalArgument("Width and height must be greater than or equal to zero")
    }

    /**
     * Pairs each current pointer sample with that pointer's previous state kept in value. A
     * pointer seen for the first time uses its own time and position as its previous values,
     * marked not down.
     */
    fun mergeEntries(ja: WorkingBlocks, k: PositionMapper): WorkingBlocks {
        val obj = ComposeHelpers.DELETED
        val fkIntMap = value as LongSparseMap
        val arrayList = ja.items as ArrayList<*>
        val fkIntMap2 = LongSparseMap(arrayList.size)
        for (i in 0 until arrayList.size) {
            val yx = arrayList[i] as PointerSample
            val pointerId = yx.id
            val index = RuntimeHelpers.binarySearch(fkIntMap.keys, fkIntMap.size, pointerId)
            val previous: Any? = if (index < 0 || fkIntMap.values[index] === obj) {
                null
            } else {
                fkIntMap.values[index]
            }
            val xx = previous as PointerState?
            val uptime: Long
            val position: Long
            val down: Boolean
            if (xx == null) {
                uptime = yx.uptime
                position = yx.position
                down = false
            } else {
                uptime = xx.uptime
                down = xx.down
                // The previous position is kept in screen coordinates and mapped to local ones on
                // each call.
                position = k.toLocal(xx.screenPosition)
            }
            fkIntMap2.put(
                yx.id,
                PointerChange(
                    yx.id, yx.uptime, yx.position, yx.down, yx.pressure, uptime, position, down,
                    yx.type, yx.historical, yx.scrollDelta, yx.originalPosition
                )
            )
            // Only pressed pointers stay tracked. A released pointer's entry is replaced by the
            // DELETED marker and garbage is set, rather than being removed from the arrays.
            if (yx.down) {
                fkIntMap.put(pointerId, PointerState(yx.uptime, yx.screenPosition, yx.down))
            } else {
                val index2 = RuntimeHelpers.binarySearch(fkIntMap.keys, fkIntMap.size, pointerId)
                if (index2 >= 0) {
                    val values = fkIntMap.values
                    if (values[index2] !== obj) {
                        values[index2] = obj
                        fkIntMap.garbage = true
                    }
                }
            }
        }
        return WorkingBlocks(fkIntMap2, ja)
    }

    fun removeNode(ne: LayoutNode): Boolean {
        if (!ne.isAttached()) {
            CheckFailures.illegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (value as SortedNodeSet).remove(ne)
    }

    /**
     * Returns true only when a value was removed, and a bucket emptied by the removal drops its
     * key. A bare value is matched with equals here, while putValue compares instances.
     */
    fun removeValue(obj: Any?, obj2: Any?): Boolean {
        val map = value as HashSlotMap
        val e = map.get(obj)
        if (e != null) {
            if (e is ValueBucket) {
                val j = e.remove(obj2)
                if (j && e.isEmpty()) {
                    map.remove(obj)
                }
                return j
            }
            if (e == obj2) {
                map.remove(obj)
                return true
            }
        }
        return false
    }

    /**
     * Removes obj under every key. It drains obj from buckets and drops keys whose bucket empties
     * or whose bare value is obj itself.
     */
    fun removeAllValues(obj: Any?) {
        val map = value as HashSlotMap
        val jArr = map.metadata
        val length = jArr.size - 2
        if (length < 0) {
            return
        }
        var i = 0
        // Walks the occupied slots group by group, eight control bytes per long.
        while (true) {
            val j = jArr[i]
            // Skips a group whose eight control bytes all have the high bit set and the low bit
            // clear. A byte below 128 marks an occupied slot.
            if (((j.inv() shl 7) and j and -9187201950435737472L) != -9187201950435737472L) {
                // The last group (i == length) scans only 7 slots, others 8. For example, 3
                // metadata longs give length 1: group 0 scans 8 slots and group 1 scans 7.
                val i2 = 8 - ((i - length).inv() ushr 31)
                var j2 = j
                for (i3 in 0 until i2) {
                    if ((j2 and 255L) < 128L) {
                        val i4 = (i shl 3) + i3
                        val slotValue = map.values[i4]
                        val e = if (slotValue is ValueBucket) {
                            slotValue.remove(obj)
                            slotValue.isEmpty()
                        } else slotValue === obj

                        if (e) {
                            map.removeValueAt(i4)
                        }
                    }
                    j2 = j2 shr 8
                }
                // A group shorter than 8 is the last one, so the scan ends.
                if (i2 != 8) {
                    return
                }
            }
            if (i == length) {
                return
            }
            i++
        }
    }

    /**
     * Translate, scale, translate back scales about the pivot l, which stays in place. For
     * example, pivot (10, 20) with scale 2 leaves (10, 20) where it was and maps (11, 20) to (12,
     * 20).
     */
    fun scaleAround(f: Float, f1: Float, l: Long) {
        val transform = (value as CanvasDrawContext).transform()
        transform.translate(PackedOffset.x(l), PackedOffset.y(l))
        transform.scale(f, f1)
        transform.translate(-PackedOffset.x(l), -PackedOffset.y(l))
    }

    /**
     * A view that is neither in edit mode nor a text editor does not take focus itself. Instead
     * the currently focused view of its tree is used, falling back to the content view, and the
     * runnable is posted only when that view's window has focus.
     */
    open fun requestFocusSafely() {
        val e = value as View?
        if (e != null) {
            var view: View?
            if (!e.isInEditMode && !e.onCheckIsTextEditor()) {
                view = e.rootView.findFocus()
            } else {
                e.requestFocus()
                view = e
            }
            if (view == null) {
                view = e.rootView.findViewById<View>(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(ViewRunnable(view, 10))
            }
        }
    }

    fun translate(f: Float, f2: Float) {
        (value as CanvasDrawContext).transform().translate(f, f2)
    }

    open fun showMagnifier(f: Float, l: Long, l1: Long) {
        (value as Magnifier).show(PackedOffset.x(l), PackedOffset.y(l))
    }

    override fun toString(): String {
        return when (kind.toInt()) {
            0 -> "Bradford"
            6 -> (value as SortedNodeSet).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * The nine entries are held with kind 0, which toString reports by name.
         */
        @JvmField
        val BRADFORD = StateHolder(floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f), 0.toByte())
    }
}
