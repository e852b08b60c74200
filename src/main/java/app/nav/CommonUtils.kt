/*
 * Groups static helpers exposed with @JvmStatic: string building over StringBuilder, small
 * arithmetic, code-to-value mappings, non-null parameter checks for menus and bundles, and writes
 * into a MutableStateFlow or a map. None of them keeps state. Those that take a StringBuilder
 * change it in place and return its whole text.
 */
package app.nav

import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import checks.ValueChecks
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.MutableStateFlow

object CommonUtils {
    @JvmStatic
    fun addToFlow(number: Number, length: Int, mutableStateFlow: MutableStateFlow<Int>) {
        // The number is truncated by toInt before adding, so 2.9 with length 3 gives 5.
        mutableStateFlow.value = number.toInt() + length
    }

    @JvmStatic
    fun concatFive(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String {
        // A null first argument makes the StringBuilder(String) constructor throw. Later null
        // arguments append the text "null".
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
    }

    @JvmStatic
    fun concatFour(first: String?, second: String?, third: String?, fourth: String?): String {
        return StringBuilder(first).append(second).append(third).append(fourth).toString()
    }

    @JvmStatic
    fun concatThree(first: String?, second: String?, third: String?): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun concatWithBuilder(builder: StringBuilder?, prefix: String?): String {
        // Appending through Any? uses the builder's toString, and a null builder appends "null".
        return StringBuilder(prefix).append(builder as Any?).toString()
    }

    @JvmStatic
    fun concatWithFloat(prefix: String?, value: Float, suffix: String?): String {
        // For example, "w", 1.5f and "px" give "w1.5px".
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concatWithInt(value: Int, prefix: String?): String {
        // The prefix comes first in the output despite the parameter order: 3 and "n" give "n3".
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun createRect(left: Int, top: Int, right: Int, bottom: Int, name: String? = null): Rect {
        return Rect(left, top, right, bottom)
    }

    @JvmStatic
    fun getFromEnd(offset: Int, list: List<*>): Any? {
        // The offset counts back from the end, so offset 1 returns the last element. An offset of
        // 0 or one larger than the size is out of range and throws.
        return list[list.size - offset]
    }

    // Codes 1 to 4 map to themselves; any other code throws.
    @JvmStatic
    fun normalizeCode(code: Int): Int {
        return if (code != 1) (if (code != 2) (if (code != 3) (if (code != 4) throw NullPointerException() else 4) else 3) else 2) else 1
    }

    @JvmStatic
    fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
        // For example, value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
        return (value - origin) * scale + offset
    }

    // Codes 1 to 3 give false, 4 and 5 give true; any other code throws.
    @JvmStatic
    fun isCodeFourOrFive(code: Int): Boolean {
        if (code != 1 && code != 2 && code != 3) {
            if (code != 4 && code != 5) {
                throw NullPointerException()
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun appendList(suffix: String?, list: List<*>?, builder: StringBuilder): String {
        // This and the append helpers below write into the caller's builder. Its earlier content
        // stays at the front of the returned string, and the builder keeps the added text. A null
        // list appends "null".
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendBoolean(suffix: String?, value: Boolean, builder: StringBuilder): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, value: Int, character: Char): String {
        // The character is appended as a char, so 7 and ',' add "7,".
        builder.append(value)
        builder.append(character)
        return builder.toString()
    }

    @JvmStatic
    fun appendLong(builder: StringBuilder, value: Long, suffix: String?): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwo(builder: StringBuilder, first: String?, second: String?): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun builderWithInt(value: Int, prefix: String?, suffix: String?): StringBuilder {
        // Returns the builder itself rather than a string, so callers can keep appending.
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun builderOfThree(first: String?, second: String?, third: String?): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    @JvmStatic
    fun builderOfFive(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
    }

    @JvmStatic
    fun createCheckedMap(value: Any?): LinkedHashMap<Any?, Any?> {
        // The value only goes through the check. The returned map is always new and empty.
        ValueChecks.check(value)
        return LinkedHashMap()
    }

    @JvmStatic
    fun <K : String?> putLong(value: Long, map: MutableMap<in K, in Long>, key: K) {
        map.put(key, value)
    }

    @JvmStatic
    fun clearMenu(menu: Menu?, menuName: String?, inflater: MenuInflater?, inflaterName: String?) {
        // Each check throws a NullPointerException naming the given parameter name when its value
        // is null, so the later !! cannot be reached with a null menu.
        Intrinsics.checkNotNullParameter(menu, menuName)
        Intrinsics.checkNotNullParameter(inflater, inflaterName)
        menu!!.clear()
    }

    @JvmStatic
    fun addToFlowValue(number: Number, delta: Int, flow: MutableStateFlow<Int>) {
        flow.value = number.toInt() + delta
    }

    @JvmStatic
    fun throwIfNotNull(value: Any?) {
        // Null passes; any non-null value throws ClassCastException.
        if (value != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun containsKeyWithLoader(bundle: Bundle?, bundleName: String?, type: Class<*>, key: String?): Boolean {
        Intrinsics.checkNotNullParameter(bundle, bundleName)
        // The bundle's class loader is set to that of type before the lookup, so the bundle can
        // unparcel entries whose classes that loader knows.
        bundle!!.classLoader = type.classLoader
        return bundle.containsKey(key)
    }

    @JvmStatic
    fun jsonTokenName(token: Int): String {
        // Codes 1 to 10 map to token names. Any other code returns the text "null", not a null
        // reference.
        return when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }
}
