package lormenia

import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.what_if_details.LormeNiaFragment
import app.items.StateSection
import app.items.StateTexts

// kind 0 supplies the view model factory, 1 the loading/retry state section, any other kind retries
 internal class LormeNiaFactory(
     val fragment: LormeNiaFragment,
     private val kind: Int
 ) : () -> Any {

     override fun invoke(): Any = when (kind) {
         0 -> fragment.viewModelFactory
         1 -> {
             val texts = StateTexts()
             texts.errorAction = fragment.getString(R.string.button_retry_again)
             texts.loadMessage = fragment.getString(R.string.loading_what_if)
             texts.fillHeight = true
             texts.showProgress = true
             val section = StateSection(texts)
             // Retry is a new factory of kind 2, which calls the view model's retry.
             section.onActionClick = { LormeNiaFactory(fragment, 2)() }
             section
         }
         else -> {
             fragment.viewModel.retry()
             // Unit is returned because invoke must produce a value.
             Unit
         }
     }
 }
