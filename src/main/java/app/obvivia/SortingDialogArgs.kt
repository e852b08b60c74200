/*
 * Holds the two navigation arguments of the sorting dialog, the offered sortings and the one
 * currently chosen, and rebuilds them from a Bundle. fromBundle reads both keys and fails fast
 * when either key is absent or the list is null; otherwise it builds the instance. equals and
 * hashCode compare the array by content, so equal argument sets match.
 */
package app.obvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.Sorting
import java.io.Serializable
import java.util.Arrays

class SortingDialogArgs(val sortings: Array<Sorting>, val currentSorting: Sorting?) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as SortingDialogArgs

        // Arrays.equals compares element by element, so two instances built from different arrays
        // holding equal sortings in the same order are equal.
        if (!Arrays.equals(sortings, that.sortings)) return false
        return if (currentSorting != null) currentSorting == that.currentSorting else that.currentSorting == null
    }

    override fun hashCode(): Int {
        // The content-based array hash keeps hashCode consistent with equals; for an empty array
        // and a null current sorting the result is 31 * 1 + 0 = 31.
        var result = Arrays.hashCode(sortings)
        result = 31 * result + if (currentSorting != null) currentSorting.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "SortingDialogArgs(sortings=" + Arrays.toString(sortings) +
                ", currentSorting=" + currentSorting +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SortingDialogArgs {
            // The class loader must be set before reading, so that the parcelled Sorting values
            // can be recreated.
            bundle.classLoader = SortingDialogArgs::class.java.classLoader
            val __sortings: Array<Sorting>?
            if (!bundle.containsKey("sortings")) {
                throw java.lang.IllegalArgumentException("Required argument \"sortings\" is missing and does not have an android:defaultValue")
            }
            val parcelableArray = bundle.getParcelableArray("sortings")
            if (parcelableArray != null) {
                // Each element is cast to Sorting, so an element of any other type throws
                // ClassCastException.
                __sortings = parcelableArray.map { it as Sorting }.toTypedArray()
            } else __sortings = null
            if (__sortings == null)
                throw java.lang.IllegalArgumentException("Argument \"sortings\" is marked as non-null but was passed a null value.")
            // The key must be present, but its value may be null.
            if (!bundle.containsKey("currentSorting")) {
                throw java.lang.IllegalArgumentException("Required argument \"currentSorting\" is missing and does not have an android:defaultValue")
            }
            val __currentSorting: Sorting?
            if (Parcelable::class.java.isAssignableFrom(Sorting::class.java) ||
                Serializable::class.java.isAssignableFrom(Sorting::class.java)
            ) __currentSorting = bundle.get(
                "currentSorting"
            ) as Sorting?
            else throw java.lang.UnsupportedOperationException(
                Sorting::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
            return SortingDialogArgs(__sortings, __currentSorting)
        }
    }
}
