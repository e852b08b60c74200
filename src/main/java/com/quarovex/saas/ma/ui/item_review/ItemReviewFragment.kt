/*
 * Builds a form to rate and review one item. The navigation args supply the item's name, brand and
 * image, plus any earlier rating and text; non-empty text switches the form into edit mode, which
 * hides the name input and the media picker. A picture is picked or shot through an
 * ImageCaptureContract whose camera Uri survives recreation through saved state, and the result
 * goes into the view model's selectedMedia. A ReviewLifecycleCollector runs the collectors.
 * onReviewResource maps a submission's status to the button's visibility, a thank-you dialog that
 * navigates up on dismissal, or an error dialog.
 */
package com.quarovex.saas.ma.ui.item_review

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.delegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import app.databinding.ItemEditBinding
import app.itemdetails.lambdas.CityChooseViewModelStore
import com.quarovex.saas.util.KeyboardUtils.hideKeyboard
import item.review.ui.ReviewLifecycleCollector
import item.review.ui.ItemReviewFragmentArgs
import item.review.ui.ItemReviewViewModel
import kotlinx.coroutines.launch
import app.errors.ImageCaptureContract
import app.errors.createTempUri
import app.errors.showErrorDialog
import app.ui.setClickableSpanText
import voicesearch.SpeechSearchFragment

open class ItemReviewFragment(val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false) {

    val viewModel: ItemReviewViewModel by viewModels { viewModelFactory }

    /**
     * The file the camera writes into; it is set in onCreate before any capture can be launched.
     */
    var cameraUri: Uri? = null

    /**
     * The binding comes from invoking CityChooseViewModelStore(7) with this fragment; if that
     * result is not an ItemEditBinding, the cast throws on first access.
     */
    val binding: ItemEditBinding by viewBinding { CityChooseViewModelStore(7)(this) as ItemEditBinding }

    val args: ItemReviewFragmentArgs by navArgs()

    /**
     * Registering in a field initializer meets the rule that launchers are registered before the
     * fragment reaches STARTED. The lambda reads cameraUri at launch time, so it sees the value
     * set in onCreate.
     */
    val pickMediaLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(ImageCaptureContract { cameraUri }) {
            // The picture chosen, or the camera's shot; nothing when the user backed out.
            if (it != null) viewModel.selectedMedia.value = it
        }

    /**
     * Both null and "" mean there is no earlier review, so the form opens in new-review mode.
     */
    val hasExistingReview: Boolean
        get() = !args.text.isNullOrEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reusing the saved Uri lets a photo taken before recreation land in the file the contract
        // still expects; only a first creation makes a new temp Uri.
        cameraUri = savedInstanceState?.getParcelable<Uri>("state_camera_uri") ?: requireContext().createTempUri()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard(requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate can restore the same target after recreation.
        outState.putParcelable("state_camera_uri", cameraUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            title.text = getString(if (hasExistingReview) {
                R.string.label_item_review_edit
            } else R.string.label_item_review)

            tvName.text = args.item.name
            tvManufacturer.text = args.item.brandName
            Glide.with(itemImage).load(args.item.imageUrl).centerCrop()
                .placeholder(R.drawable.nopic_small).into(itemImage)

            // A rating of 0 means there is no earlier rating, so the widget keeps its default
            // count.
            if (args.rating != 0) rating.setCount(args.rating)

            // In edit mode only the rating and text can change, so the name input and the picker
            // below are hidden.
            nameInput.visibility = if (!hasExistingReview) View.VISIBLE else View.GONE
            comment.setText(args.text)

            pickMedia.visibility = if (!hasExistingReview) View.VISIBLE else View.GONE

            // Tapping the highlighted part of the agreement text also toggles the agreement
            // control.
            agreement.setClickableSpanText(
                R.string.label_agreement_check,
                com.quarovex.core.ui.R.color.red
            ) {
                agreement.toggle()
            }
            val state = Lifecycle.State.STARTED
            viewLifecycleOwner.lifecycleScope.launch {
                // Gets this fragment, the STARTED state, the binding as receiver, the fragment
                // again, and the launched coroutine's scope.
                ReviewLifecycleCollector(this@ItemReviewFragment, state, this@run, this@ItemReviewFragment)(this)
            }
        }
    }

    override val primaryName: String
        get() = "\u041e\u0446\u0435\u043d\u0438\u0442\u044c \u0442\u043e\u0432\u0430\u0440"

    override val layoutId: Int
        get() = R.layout.fragment_item_rate

    /**
     * Handles a Resource carrying the submission result.
     */
    fun onReviewResource(resource: Resource<*>) {
        when (resource.status) {
            // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift while
            // loading.
            Resource.Status.LOADING -> binding.rate.visibility = View.INVISIBLE
            Resource.Status.SUCCESS -> {
                binding.rate.visibility = View.VISIBLE
                // Any way of dismissing the dialog, by the close button or otherwise, navigates up
                // and leaves the form.
                MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
                    .setTitle(R.string.label_thanks_for_item_review)
                    .setMessage(R.string.label_thanks_for_item_review_body)
                    .setPositiveButton(R.string.button_close) { _, _ -> }
                    .setOnDismissListener { findNavController().navigateUp() }
                    .show()
            }
            Resource.Status.ERROR -> {
                binding.rate.visibility = View.VISIBLE
                // With a null error the button becomes visible again but no dialog is shown.
                resource.error?.let { error ->
                    error.showErrorDialog(requireContext())
                }
            }
        }
    }

}
