package app.common

import android.content.DialogInterface
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DialogExtensions {
    /** The dialog's action button: [textId] as its label, [listener] on a click. */
    @JvmStatic
    fun addButton(builder: MaterialAlertDialogBuilder, @StringRes textId: Int, listener: DialogInterface.OnClickListener): MaterialAlertDialogBuilder =
        builder.setPositiveButton(textId, listener)
}
