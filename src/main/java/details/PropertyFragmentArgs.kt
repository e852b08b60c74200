package details

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of an item property's sheet: the property's name, as the item details hand it on.
 */
data class PropertyFragmentArgs(val propertyName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PropertyFragmentArgs {
            bundle.classLoader = PropertyFragmentArgs::class.java.classLoader
            val name = bundle.getString("name")
                ?: throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            return PropertyFragmentArgs(name)
        }
    }
}
