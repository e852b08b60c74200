/*
 * Rebuilds a sorting dialog's navigation arguments from a Bundle that holds a SortingV2 parcelable
 * array under "sortings". It compares and prints these arguments by array content.
 */
package mellebex

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.SortingV2

data class SortingDialogArgs(val sortings: Array<SortingV2>) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = bundle.run {
            // The class loader is set first so that getParcelableArray can unmarshal the SortingV2
            // parcelables.
            setClassLoader(SortingDialogArgs::class.java.classLoader)
            if (!containsKey("sortings")) {
                throw IllegalArgumentException("Required argument \"sortings\" is missing and does not have an android:defaultValue")
            }
            val sortings = getParcelableArray("sortings")?.map { it as SortingV2 }?.toTypedArray()
            SortingDialogArgs(requireNotNull(sortings) { "Argument \"sortings\" is marked as non-null but was passed a null value." })
        }
    }

    override fun toString() = "SortingDialogArgs(sortings=${sortings.contentToString()})"

    /**
     * A data class would compare arrays by reference, so equals and hashCode use element-wise
     * content instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortingDialogArgs) return false

        if (!sortings.contentEquals(other.sortings)) return false

        return true
    }

    override fun hashCode(): Int {
        return sortings.contentHashCode()
    }
}
