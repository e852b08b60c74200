/*
 * Wraps one of four view actions as a no-argument function chosen by kind: 0 clears the insets
 * listener, 1 and 2 open fixed pages, any other value clears the click listener.
 */
package app.errors

import android.view.View
import androidx.core.view.ViewCompat

internal class ViewAction(
    private val view: View,
    private val kind: Int
) : () -> Unit {

    override fun invoke() = when (kind) {
        0 -> {
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }

        1 -> {
            view.context.openUrl("https://shop.example/terms")
        }

        2 -> {
            view.context.openUrl("https://shop.example/agreements")
        }

        else -> {
            view.setOnClickListener(null)
        }
    }
}
