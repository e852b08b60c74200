package app.statusmaps

import android.os.Bundle
import androidx.navigation.NavArgs

data class OAuthActivityArgs(
        val authCode: String
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("auth_code", authCode) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OAuthActivityArgs {
            // The class loader is set before reading so the bundle's contents unparcel with the
            // app's classes.
            bundle.classLoader = OAuthActivityArgs::class.java.classLoader
            if (!bundle.containsKey("auth_code")) {
                throw IllegalArgumentException("Required argument \"auth_code\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null also fails, because the argument is required
            // and non-null.
            return OAuthActivityArgs(bundle.getString("auth_code") ?: throw IllegalArgumentException("Argument \"auth_code\" is marked as non-null but was passed a null value."))
        }
    }
}
