/*
 * Holds the navigation arguments of the special detail screen and builds them from a Bundle, with
 * a fallback for each key the bundle lacks.
 */
package app.inject.factories

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpecialDetailFragmentArgs(
    val specialCode: String?,
    val specialId: Long,
    val source: String
) : NavArgs {
    /**
     * Mixes the three fields with factor 31, and a null code adds 0. For example, id hash h, code
     * hash c and source hash s give s + (h*31 + c)*31.
     */
    override fun hashCode(): Int {
        var result = specialId.hashCode()
        result = result * 31 + (specialCode?.hashCode() ?: 0)
        return source.hashCode() + result * 31
    }

    override fun toString(): String =
        "SpecialDetailFragmentArgs(specialId=$specialId, specialCode=$specialCode, source=$source)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialDetailFragmentArgs {
            bundle.classLoader = SpecialDetailFragmentArgs::class.java.classLoader
            // An absent specialId becomes -1, and an absent specialCode becomes null, so callers
            // must check that at least one of them is usable.
            val specialId: Long = if (bundle.containsKey("specialId")) {
                bundle.getLong("specialId")
            } else {
                -1
            }
            val specialCode: String? = if (bundle.containsKey("specialCode")) {
                bundle.getString("specialCode")
            } else {
                null
            }
            // A present source key that holds null throws IllegalArgumentException. Only an absent
            // key falls back to the fixed default label.
            val source: String = if (bundle.containsKey("source")) {
                bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                "Диплинк"
            }
            return SpecialDetailFragmentArgs(specialCode, specialId, source)
        }
    }
}
