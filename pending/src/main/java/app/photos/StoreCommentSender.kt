package app.photos

import android.view.View
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog

class StoreCommentSender(private val dialog: LoadStorePhotosDialog) {
    suspend operator fun invoke(it: View) {
        // tryEmit never suspends and its result is ignored, so a rejected command is lost.
        dialog.viewModel.commands.tryEmit(
            Pair(
                dialog.navArgsLazy.value.storeId,
                dialog.binding.comment.text.toString()
            )
        )
    }
}
