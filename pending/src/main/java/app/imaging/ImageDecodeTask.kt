/*
 * Wraps several unrelated jobs in one class: `kind` picks the behaviour, and the untyped slots p1,
 * p2 and p3 hold that job's data, with meaning and order changing by kind. Kinds 6, 7 and 8 read
 * an image from a ByteBuffer, a resettable stream or a file descriptor, and decodeBitmap and
 * getImageType switch on the same kind to cast the slots back. Kind 9 shares a set with a w2.i_2
 * that startIfNeeded starts, and kind 10 prints a linked list in toString. onSuccess and zza treat
 * the slots as a channel scope and as component suppliers. Each method expects its own slot
 * layout, and on a different kind its casts throw.
 */
package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.ParcelFileDescriptor
import app.common.Q6_2
import app.common.u6_2
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.i_2
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.channels.ProducerScope
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.ScheduledExecutorService
import glide.x_2

class ImageDecodeTask : p1.ComponentSupplier, OnSuccessListener<Any?> {
    val kind: Int
    /**
     * Slot layout differs by kind: kind 6 has the ByteBuffer in p1 and parsers in p2, kind 7 has
     * stream, pool, parsers, and kind 8 has pool, parsers, descriptor wrapper.
     */
    var p1: Any? = null
    var p2: Any? = null
    var p3: Any? = null

    companion object {
        const val BYTE_BUFFER_DIRECT = 6
        const val STREAM_RESETTING = 7
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(
        app: E1.h,
        ids: m2.d,
        fetcher: w2.f_2,
        cache: w2.c_2,
        context: Context,
        metadata: w2.k_2,
        executor: ScheduledExecutorService,
    ) {
        kind = 9
        // The same set instance goes to both w2.i_2 and p1, so entries added through either are
        // what startIfNeeded sees.
        val set = LinkedHashSet<Any?>()
        p1 = set
        p2 = w2.i_2(app, ids, fetcher, cache, context, set, metadata, executor)
        p3 = executor
    }

    constructor(stream: I.m_2, parsers: ArrayList<*>, pool: ArrayPool) {
        kind = STREAM_RESETTING
        I.h.c(pool, "Argument must not be null")
        p2 = pool
        I.h.c(parsers, "Argument must not be null")
        p3 = parsers
        // Built last, after both arguments have gone through I.h.c with the not-null message.
        p1 = i_2(stream, pool)
    }

    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: ArrayPool) {
        kind = 8
        I.h.c(pool, "Argument must not be null")
        // Same parts as kind 7 but in another slot order, so the kind 8 branches cast p1 as the
        // pool and p3 as the descriptor wrapper.
        p1 = pool
        I.h.c(parsers, "Argument must not be null")
        p2 = parsers
        p3 = i_2(descriptor)
    }

    /**
     * Kind 6 can only be made here, with p1 a ByteBuffer and p2 the parser list; onSuccess and zza
     * also rely on slots set through this constructor.
     */
    constructor(p1: Any?, p2: Any?, p3: Any?, kind: Int) {
        this.kind = kind
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
    }

    constructor(className: String) {
        kind = 10
        // Head of the linked list of values printed by toString()
        val head = l5.a_2(17, false)
        p2 = head
        p3 = head
        p1 = className
    }

    constructor(owner: o.p_2, entry: E.i_2, target: o.t_2) {
        kind = 3
        p3 = owner
        p2 = entry
        p1 = target
    }

    private fun reset() {}

    private fun release() {}

    @Synchronized
    fun startIfNeeded() {
        // Starts w2.i_2 with a zero argument only when the set is non-empty; @Synchronized keeps
        // the check and the call under one lock on this object.
        if (!(p1 as LinkedHashSet<*>).isEmpty()) {
            (p2 as w2.i_2).e(0L)
        }
    }

    fun decodeBitmap(opts: BitmapFactory.Options): Bitmap? {
        return when (kind) {
            STREAM_RESETTING -> {
                val file = p1 as i_2
                val stream = file.b as x_2
                // Reset so decoding starts from the stream's mark rather than where getImageType's
                // parsing left it.
                stream.reset()
                BitmapFactory.decodeStream(stream, null, opts)
            }
            BYTE_BUFFER_DIRECT -> {
                val buffer = I.c_2.c(p1 as ByteBuffer)
                BitmapFactory.decodeStream(I.a_2(buffer), null, opts)
            }
            else -> {
                val data = p3 as i_2
                BitmapFactory.decodeFileDescriptor(data.e().fileDescriptor, null, opts)
            }
        }
    }

    @Throws(IOException::class)
    fun getImageType(): ImageType {
        when (kind) {
            BYTE_BUFFER_DIRECT -> {
                val parsers = p2 as List<*>
                return u6_2.c(parsers, I.c_2.c(p1 as ByteBuffer))
            }
            STREAM_RESETTING -> {
                val parsers = p3 as List<*>
                val stream = (p1 as i_2).b as x_2
                // Reset before parsing, just as decodeBitmap resets before decoding, so each read
                // starts from the same position.
                stream.reset()
                return u6_2.b(parsers, stream, p2 as ArrayPool)
            }
            else -> {
                val parsers: List<*> = p2 as List<*>
                val fetcher = p3 as i_2
                val bp = p1 as ArrayPool
                // Each parser gets a freshly opened stream on the descriptor; with parsers [A, B],
                // if A returns UNKNOWN and B returns JPEG, the file is opened twice and JPEG is
                // returned.
                for (reader in parsers) {
                    val parser = reader as m.e
                    var buffered: x_2? = null
                    val result: ImageType = try {
                        val opened = x_2(FileInputStream(fetcher.e().fileDescriptor), bp)
                        buffered = opened
                        parser.d(opened)
                    } catch (e: Throwable) {
                        // Cleanup runs before the error is rethrown, so a parser failure still
                        // calls b() and fetcher.e().
                        buffered?.b()
                        fetcher.e()
                        throw e
                    }
                    buffered?.b()
                    fetcher.e()
                    if (result != ImageType.UNKNOWN) return result
                }
                // Reached when the list is empty or no parser recognises the data.
                return ImageType.UNKNOWN
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        val info = result as o1.a_2
        val status = info.a
        // Status 0 closes the channel with q1.a_2(-2), and status 1 emits s1.j.a and closes
        // normally. Statuses 2 and 3 emit an update, and any other status is ignored.
        if (status != 0) {
            if (status != 1) {
                if (status != 2 && status != 3) {
                    return
                }
                // With status 2 or 3 and b equal to 11, s1.h is emitted and the channel closed.
                // Otherwise the listener is registered, s1.g is emitted and the channel stays
                // open.
                if (info.b == 11) {
                    Q6_2.c(p1 as ProducerScope<Any?>, s1.h(p2 as o1.b))
                    (p1 as ProducerScope<Any?>).close(null)
                    return
                }
                val manager = p2 as o1.b
                val listener = p3 as s1.f_2
                val impl = manager as o1.e
                // Registration on impl.b happens under the manager's lock.
                synchronized(impl) {
                    impl.b.a(listener)
                }
                Q6_2.c(p1 as ProducerScope<Any?>, s1.g(p2 as o1.b, info))
                return
            }
            Q6_2.c(p1 as ProducerScope<Any?>, s1.j.a)
            (p1 as ProducerScope<Any?>).close(null)
            return
        }
        (p1 as ProducerScope<Any?>).close(q1.a_2(-2))
    }

    override fun toString(): String {
        when (kind) {
            10 -> {
                val builder = StringBuilder(32)
                builder.append(p1 as String?)
                builder.append('{')
                // The head node is never printed; output starts at the node after it.
                var entry = (p2 as l5.a_2).c as l5.a_2?
                var separator = ""
                while (entry != null) {
                    val value = entry.b_3
                    builder.append(separator)
                    // For className "Foo" holding 1 and intArrayOf(2, 3), the result is "Foo{1,
                    // [2, 3]}"; arrays print their contents rather than an identity string.
                    if (value != null && value.javaClass.isArray) {
                        // Strip the brackets added around the single wrapped element
                        val text = Arrays.deepToString(arrayOf<Any?>(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    entry = entry.c as l5.a_2?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    override fun zza(): Any {
        // p1 and p2 are suppliers whose results, with the context held by p3's b_3, build the
        // o1.e.
        val manager = (p1 as p1.ComponentSupplier).zza()
        val bridgeHandles = (p2 as p1.ComponentSupplier).zza() as o1.d
        val ctx = ((p3 as j7.j).b_3 as B.ContextHolder).context
        return o1.e(manager as o1.k_2, bridgeHandles, ctx)
    }
}
