/*
 * Restores the question screen's arguments from a Bundle and requires both a "question" and an
 * "answer" string entry.
 */
package cyrilia.sections

import android.os.Bundle
import androidx.navigation.NavArgs

public data class QuestionFragmentArgs(
    public val question: String,
    public val answer: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
            // The class loader is set before any read, so unparcelling uses this class's loader.
            bundle.setClassLoader(QuestionFragmentArgs::class.java.classLoader)
            val __question : String?
            if (bundle.containsKey("question")) {
                __question = bundle.getString("question")
                if (__question == null) {
                    throw IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"question\" is missing and does not have an android:defaultValue")
            }
            val __answer : String?
            if (bundle.containsKey("answer")) {
                __answer = bundle.getString("answer")
                if (__answer == null) {
                    throw IllegalArgumentException("Argument \"answer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"answer\" is missing and does not have an android:defaultValue")
            }
            return QuestionFragmentArgs(__question, __answer)
        }
    }
}
