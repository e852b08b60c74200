package utils

import android.view.View
import androidx.core.view.marginBottom
import androidx.core.view.marginTop

/** The view's height with its top and bottom margins, in px. */
fun View.fullHeight(): Int = height + marginTop + marginBottom
