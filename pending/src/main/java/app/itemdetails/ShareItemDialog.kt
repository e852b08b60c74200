package app.itemdetails

import android.net.Uri
import app.checkout.FragmentActionLambda
import app.errors.ContextFlows
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ShareItemDialog(private val fragment: ItemDetailsFragment) {

    // Asks the user whether the item should be shared; the uri itself is not used here.
    suspend fun share(uri: Uri) {
        // The answer is handled by `FragmentActionLambda` with selector 8, not by this method.
        ContextFlows.showQuestion(
            fragment,
            R.string.label_do_you_want_share_item,
            FragmentActionLambda(fragment, 8)
        )
    }
}
