/*
 * Wires the multi-order confirm screen to its view model, shared view model and adapter delegates
 * while the view lifecycle of fragment is at least in state; everything else is read from
 * viewFragment. Every collector is launched in the repeatOnLifecycle block's scope, so all of them
 * are cancelled together when the lifecycle drops below state and are created again when it
 * returns. Both order result flows restore the content opacity and hide the progress bar before
 * they branch on success or failure.
 */
package multiorder.confirm

import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.common.asFlow
import app.common.toClickFlow
import app.operators.FlowStep
import app.steps.FragmentFlowStep
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Collects the confirm screen's flows while the view lifecycle is at least in [state].
 */
internal class LifecycleCollectionLambda(
  private val fragment: MultiOrderConfirmFragment,
  private val state: Lifecycle.State,
  private val viewFragment: MultiOrderConfirmFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val lifecycleOwner = fragment.viewLifecycleOwner
    // repeatOnLifecycle suspends until the view lifecycle is destroyed, so invoke does not return
    // while the view exists.
    lifecycleOwner.repeatOnLifecycle(state) {
      val clicks = viewFragment.binding.confirm.asFlow()
      // Confirm clicks merged with the shared view model's flow, passed through the confirm steps
      val loading = FlowStep(
        FragmentFlowStep(
          FlowStep(
            FragmentFlowStep(merge(clicks, viewFragment.sharedViewModel.checkoutEnabled), viewFragment, 5),
            6
          ),
          viewFragment,
          6
        ),
        7
      )
       
       // Each emission from the step chain clears the loading flag, restores full opacity and
       // hides the progress bar.
       loading.onEach {
        viewFragment.loadingFlag.onNext(false)
        viewFragment.binding.run {
          fragmentRoot.alpha = 1f
          progressBar.isGone = true
        }
      }.launchIn(this)

       // Any tap from the payment adapter sends false to the shared openStores event.
       viewFragment.paymentAdapterDelegate.value.clickEvents.toClickFlow().onEach {
        viewFragment.sharedViewModel.openStores.sendEvent(false)
      }.launchIn(this)

       // The confirm button's enabled state follows each checked value from the warning delegate.
       viewFragment.warningViewModelDelegate.value.checkedState.onEach {
        viewFragment.binding.confirm.isEnabled = it
      }.launchIn(this)

       // Null client info is skipped, so the payment adapter keeps the item it last received.
       viewFragment.viewModel.clientInfo.onEach {
        it?.let { item ->
          viewFragment.paymentAdapterDelegate.value.setItem(item)
        }
      }.launchIn(this)

       // Null results are ignored; any non-null result first undoes the loading look.
       viewFragment.viewModel.orderResult.onEach { result ->
        result?.let {
          viewFragment.binding.run {
            fragmentRoot.alpha = 1f
            progressBar.isGone = true
          }
          // On success the basket is cleared, the orders screen opens for the order id and this
          // screen is popped; any other result shows the error dialog.
          if (it is OrderSuccess) {
            viewFragment.clearBasket()
            viewFragment.openOrdersScreen(it.orderId)
            viewFragment.findNavController().popBackStack()
          } else {
            viewFragment.showOrderErrorDialog(it)
          }
        }
      }.launchIn(this)

       viewFragment.viewModel.confirmChanges.onEach(ConfirmChangesDialogLambda(viewFragment)).launchIn(this)

       viewFragment.viewModel.economy.onEach(EconomyUpdateLambda(viewFragment)).launchIn(this)

       // Handled like orderResult, except that success shows a success dialog and this screen is
       // not popped.
       viewFragment.viewModel.multiOrderResult.onEach { result ->
        result?.let {
          viewFragment.binding.run {
            fragmentRoot.alpha = 1f
            progressBar.isGone = true
          }
          if (it is OrderSuccess) {
            viewFragment.clearBasket()
            viewFragment.openOrderSuccessDialog(it.orderId)
          } else {
            viewFragment.showOrderErrorDialog(it)
          }
        }
      }.launchIn(this)
    }
  }
}
