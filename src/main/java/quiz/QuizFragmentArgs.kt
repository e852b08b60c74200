/*
 * Reads the quiz screen's one required argument, the quiz code string, from a navigation Bundle.
 */
package quiz

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuizFragmentArgs(
    val code: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizFragmentArgs {
            bundle.classLoader = QuizFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("code")) {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            // A key mapped to null passes the check and throws NullPointerException here.
            return QuizFragmentArgs(bundle.getString("code")!!)
        }
    }
}
