/*
 * On each Unit signal, queues the dialog's store id and current comment text as a command for the
 * view model to upload.
 */
package app.photos

import android.view.View
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog

class StoreCommentSender(private val dialog: LoadStorePhotosDialog) {
    suspend operator fun invoke(it: Unit) {
        dialog.viewModel.commands.tryEmit(
            Pair(
                dialog.navArgs.storeId,
                dialog.binding.comment.text.toString()
            )
        )
    }
}
