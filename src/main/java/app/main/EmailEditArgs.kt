package app.main

import android.os.Bundle
import androidx.navigation.NavArgs

/** The e-mail screen's argument: the address to show, if the profile has one. */
data class EmailEditArgs(val email: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailEditArgs {
            bundle.classLoader = EmailEditArgs::class.java.classLoader
            if (!bundle.containsKey("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return EmailEditArgs(bundle.getString("email"))
        }
    }
}
