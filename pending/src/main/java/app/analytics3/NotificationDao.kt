/*
 * Returns one of several values picked by an integer index. It also feeds the region described by
 * an AssetFileDescriptor into MediaMetadataRetriever or MediaExtractor, and formats typed phone
 * digits into a +7 mask. getFlag calls get on a holder's b field before reading the matching
 * value, and narrows some Long values to Int. Both loader methods need an AssetFileDescriptor as
 * their untyped argument. formatPhone is static and keeps no state.
 */
package app.analytics3

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import com.google.android.gms.internal.measurement.C3
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.O3_2
import com.google.android.gms.internal.measurement.Q3_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.b4
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.s3_2
import glide.MediaMetadataLoader
import java.io.IOException

class NotificationDao(val flagIndex: Int) : ListOwner2, MediaMetadataLoader {

    // Reads the measurement flag selected by flagIndex
    override fun getFlag(): Any {
        // Indices 0 to 10 each pick a value, and the result type varies by index: Int for 0, 3, 6
        // and 7, String for 1, 2 and 4, Long for 5, and Boolean for 8 to 10.
        when (flagIndex) {
            0 -> {
                d3_2.b.get()
                return (f3_2.r.a() as Long).toInt()
            }
            1 -> {
                C3.b.get()
                return E3_2.f.a() as String
            }
            2 -> {
                d3_2.b.get()
                return f3_2.g.a() as String
            }
            3 -> {
                d3_2.b.get()
                return (f3_2.d.a() as Long).toInt()
            }
            4 -> {
                d3_2.b.get()
                return f3_2.Q.a() as String
            }
            5 -> {
                d3_2.b.get()
                return f3_2.i.a() as Long
            }
            6 -> {
                d3_2.b.get()
                return (f3_2.O.a() as Long).toInt()
            }
            7 -> {
                d3_2.b.get()
                return (f3_2.t.a() as Long).toInt()
            }
            8 -> {
                q3_2.b.get()
                return s3_2.a.a() as Boolean
            }
            9 -> {
                Z3_2.b.get()
                return b4.a.a() as Boolean
            }
            10 -> {
                O3_2.b.get()
                return Q3_2.a.a() as Boolean
            }
        }
        // Any index outside 0 to 10, negatives included, ends here and yields a Boolean.
        U3_2.b.get()
        return W3_2.e.a() as Boolean
    }


    override fun loadRetriever(retriever: MediaMetadataRetriever, o: Any?) {
        // A null argument, or one that is not an AssetFileDescriptor, throws on this cast.
        val fd = o as AssetFileDescriptor
        // Passing the offset and length limits reading to the descriptor's slice rather than the
        // whole underlying file.
        retriever.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
    }

    @Throws(IOException::class)
    override fun loadExtractor(extractor: MediaExtractor, o: Any?) {
        val fd = o as AssetFileDescriptor
        // Same slice as in loadRetriever; setDataSource may throw IOException, which is passed on
        // to the caller.
        extractor.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
    }

    companion object {
        @JvmStatic
        fun formatPhone(phone: String): String {
            // Strips every non-digit, so "+7 (916)" becomes "7916".
            val left = phone.replace("\\D".toRegex(), "")
            // Drops only one leading 7 or 8, so "7916" becomes "916".
            val n = left.replace("^[78]".toRegex(), "")
            // Input made only of non-digits other than "+", such as "abc", passes this check and
            // yields "+7".
            if (phone.isEmpty() || phone == "+") { return "" }
            return when {
                n.isEmpty() -> "+7"
                n.length < 3 -> "+7 (%s)".format(n)
                n.length < 4 -> "+7 (%s) ".format(n)
                // Groups fill as digits arrive, so "91612" gives "+7 (916) 12".
                n.length < 7 -> "+7 (%s) %s".format(
                    n.substring(0, 3),
                    n.substring(3, n.length)
                )
                n.length < 9 -> "+7 (%s) %s-%s".format(
                    n.substring(0, 3),
                    n.substring(3, 6),
                    n.substring(6, n.length)
                )
                // "89161234567" reduces to ten digits and gives "+7 (916) 123-45-67"; more than
                // eleven digits returns "".
                n.length <= 11 -> "+7 (%s) %s-%s-%s".format(
                    n.substring(0, 3),
                    n.substring(3, 6),
                    n.substring(6, 8),
                    n.substring(8, n.length)
                )
                else -> ""
            }
        }
    }
}
