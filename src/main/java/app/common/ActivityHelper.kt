package app.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.quarovex.saas.util.KeyboardUtils

/** Shows the soft keyboard for a field, or hides it. */
object ActivityHelper {
    @JvmStatic
    fun hideKeyboard(activity: Activity) = KeyboardUtils.hideKeyboard(activity)

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Hides the keyboard of [view], or of the focused view when none is named. */
fun Activity.hideKeyboard(view: View? = null) {
    if (view == null) KeyboardUtils.hideKeyboard(this) else KeyboardUtils.hide(this, view)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity, view: View? = null) = activity.hideKeyboard(view)

fun View.showKeyboard() = ActivityHelper.showKeyboard(this)
