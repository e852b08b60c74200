/*
 * Lets the user pick a reason for cancelling an order and submit it. Reasons come from
 * viewModel.cancelReasons and become radio buttons that carry their CancelReason in the view tag.
 * The checked button's tag decides whether the comment field is shown and what buildReasonText
 * returns. A click on the cancel button calls cancelOrder, which launches submitCancel only once a
 * reason is checked. cancelResult then toggles the progress indicator and pops the back stack on
 * success.
 */
package com.quarovex.saas.ma.ui.order_cancel

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quarovex.data.valueobject.CancelReason
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderCancelBinding
import app.common.clicks
import app.ordercancel.submitCancel
import voicesearch.SpeechSearchFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ordercancel.OrderCancelFragmentArgs
import app.ordercancel.OrderCancelViewModel
import app.delegate.viewBinding
import kotlinx.coroutines.launch

class OrderCancelFragment(
    val viewModelFactory: ViewModelProvider.Factory,
) : SpeechSearchFragment(false) {

    override val primaryName: String
        get() = "Отмена заказа"

    override val layoutId: Int
        get() = R.layout.fragment_order_cancel

    val viewModel: OrderCancelViewModel by viewModels { viewModelFactory }

    private val viewBinding by viewBinding(FragmentOrderCancelBinding::bind)

    val args by navArgs<OrderCancelFragmentArgs>()

    private fun showProgress(isInProgress: Boolean) {
        viewBinding.progress.visibility = if (isInProgress) VISIBLE else GONE
        // INVISIBLE rather than GONE keeps the button's layout space while progress is shown.
        viewBinding.cancelButton.visibility = if (isInProgress) INVISIBLE else VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        viewBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            // The comment field is only needed for reasons that ask for one
            val reason = group.findViewById<RadioButton>(checkedId)?.tag as? CancelReason
            // Comparing with true means a null reason (no button found, or a tag that is not a
            // CancelReason) hides the field.
            viewBinding.etComment.isVisible = reason?.isShowComment == true
        }
        // Collected in the view lifecycle scope, so clicks stop being handled once the view is
        // destroyed.
        viewBinding.cancelButton.clicks().onEach {
            cancelOrder()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emission clears the group and rebuilds it, so buttons never pile up across updates;
        // null data leaves the group empty.
        viewModel.cancelReasons.observe(viewLifecycleOwner) { reasons ->
            viewBinding.radioGroup.removeAllViews()
            reasons.data.orEmpty().forEach { reason ->
                val rb = RadioButton(requireContext())
                with(rb) {
                    text = reason.name
                    tag = reason
                    // A generated unique id lets checkedRadioButtonId and findViewById resolve to
                    // this button.
                    id = View.generateViewId()
                }
                viewBinding.radioGroup.addView(rb)
            }
        }
        viewModel.cancelResult.observe(viewLifecycleOwner) {
            showProgress(it.isLoading)
            if (it.isSuccess) {
                // Only a successful result leaves the screen; a loading result just shows the
                // progress indicator.
                findNavController().popBackStack()
            }
        }
    }

    private fun cancelOrder() {
        val text = buildReasonText()
        if (text != null) {
            // Launched in the fragment's lifecycleScope, not the view's, and submitCancel receives
            // the fragment itself.
            lifecycleScope.launch { submitCancel(this@OrderCancelFragment) }
        }
    }

    fun buildReasonText(): String? =
        if (viewBinding.radioGroup.checkedRadioButtonId == -1) {
            null
        } else {
            viewBinding.radioGroup.findViewById<RadioButton>(viewBinding.radioGroup.checkedRadioButtonId).let {
                val cancelReason = it.tag as CancelReason
                // For a reason named "X" that needs a comment, with "late" typed in, the result is
                // "X: late".
                if (cancelReason.isShowComment) {
                    "${cancelReason.name}: ${viewBinding.etComment.text}"
                } else {
                    cancelReason.name
                }
            }
        }

}
