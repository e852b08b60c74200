/*
 * Reacts to the result of sending a comment. On success it clears the footer's comment text,
 * refreshes the first footer item and shows a confirmation dialog. On error it shows the error in
 * a dialog, and any other status does nothing.
 */
package ui.whatif.items

import app.errors.showErrorDialog
import app.flow.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment

class WhatIfStatusDialog(private val fragment: WhatIfFragment) {

    suspend operator fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                fragment.footerAdapter.commentText = null
                // Rebinds only position 0 so that item picks up the cleared comment text.
                fragment.footerAdapter.notifyItemRangeChanged(0, 1)
                MaterialAlertDialogBuilder(
                    fragment.requireContext(),
                    R.style.ThemeOverlay_Megapteka_AlertDialog
                ).setTitle(R.string.label_question_sent_title)
                    .setMessage(R.string.label_what_if_sent_body)
                    .setPositiveButton(R.string.button_close, DialogClickListener(8)).show()
            }
            Resource.Status.ERROR -> {
                resource.error?.let { it.showErrorDialog(fragment.requireContext()) }
            }
            else -> {  /* nothing! */
            }
        }
    }
}
