/*
 * Dispatches dialog button clicks by the kind given at construction. The clicked button index is
 * never consulted, so every button of one dialog behaves the same.
 */
package app.flow

import android.content.DialogInterface

// Shared dialog button handler; most kinds do nothing, the rest dismiss or cancel the dialog.
class DialogClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (kind) {
            0 -> di?.run {}
            1 -> di?.run {}
            2 -> di?.run {}
            3 -> di?.run {}
            4 -> di?.run {}
            5 -> di?.run {}
            // Non-null assertion: this branch throws if no dialog is passed, while the no-op
            // branches tolerate a null one.
            6 -> di!!.dismiss()
            7 -> di?.run {}
            8 -> di?.run {}
            9 -> di?.run {}
            // Kind 10 is the only one that cancels; cancel() also notifies the dialog's cancel
            // listener before it closes.
            10 -> di!!.cancel()
            11 -> di?.run {}
            12 -> di!!.dismiss()
            13 -> di!!.dismiss()
            14 -> di!!.dismiss()
            15 -> di?.run {}
            16 -> di!!.dismiss()
            17 -> di?.run {}
            18 -> di?.run {}
            19 -> di!!.dismiss()
            20 -> di!!.dismiss()
            21 -> di?.run {}
            22 -> di?.run {}
            23 -> di?.run {}
            24 -> di?.run {}
            25 -> di?.run {}
            26 -> di?.run {}
            else -> di?.run {}
        }
    }
}
