/*
 * Hides the keyboard and then queues the footer's comment text as a request on the view model.
 */
package ui.whatif.items

import app.common.ActivityHelper
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment

class WhatIfCommentSender(private val fragment: WhatIfFragment) {

    suspend operator fun invoke(v: Boolean) {

        ActivityHelper.hideKeyboard(fragment.requireActivity())

        // commentText must be non-null here, and tryEmit returns false once the buffer is full.
        fragment.viewModel.commentRequests.tryEmit(fragment.footerAdapter.commentText!!)
    }
}
