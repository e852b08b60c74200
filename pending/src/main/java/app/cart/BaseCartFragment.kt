package app.cart

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel

import app.common.DimensionUtils
import app.databinding.AddToCartTooltipBinding
import app.databinding.PopupBinding
import app.di2.GlobalViewModelFactory
import app.navigation.ActivityResultHandler2
import voicesearch.SpeechSearchFragment

import app.checkout.ui.FiltersAdapter
import com.quarovex.data.valueobject.AddCartWarning
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemSticker
import com.quarovex.saas.directions.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseCartFragment(useSpeechRecognizer: Boolean = false) :
    SpeechSearchFragment(useSpeechRecognizer) {
    /**
     * Must be assigned before viewModel is first read, because the factory is only requested then;
     * the view model is scoped to the activity and shared by its fragments.
     */
    lateinit var binding: GlobalViewModelFactory
    open val viewModel: ViewModel by viewModels<CartViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { binding }
    )
    /**
     * Registered as a property initializer, so it is in place before the fragment is created, as
     * registerForActivityResult requires.
     */
    val permissionLauncher2: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler2(5)::onActivityResult)

    abstract fun createAdapter(): ItemsViewModel
    abstract fun submitItems(items: List<CartItem>)
    abstract fun submitStores(items: List<FavoriteItem>)
    abstract fun observeMessages(): Flow<Pair<View, ItemSticker>>
    abstract fun observeNavigation(): Flow<Item>
    abstract fun observeSelection(): Flow<Item>
    abstract fun observeErrors(): Flow<Item>
    abstract fun observeLoading(): Flow<Item>
    abstract fun observeWarnings(): FiltersAdapter?
    abstract fun observeTotals(): Flow<View>
    abstract fun observeCartItems(): Flow<Item>

    fun showTooltip(anchor: View, message: CharSequence) {
        val popupBinding = PopupBinding.inflate(LayoutInflater.from(requireContext()))
        popupBinding.text.text = message
        val popupView = popupBinding.root
        // Leaves 16dp on each side, e.g. a 1080px screen at density 3 gives 1080 - 96 = 984px.
        val width = DimensionUtils.screenWidth(requireContext()) - DimensionUtils.dpToPx(32)
        val popupWindow = PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            animationStyle = R.style.PopupAnimation
        }
        val location = intArrayOf(0, 0)
        anchor.getLocationOnScreen(location)
        // With Gravity.BOTTOM the offset counts up from the screen bottom, so the popup's bottom
        // sits half a margin above the anchor's top. E.g. height 2000, anchor top 1500, margin 24
        // gives 524.
        val yOffset = DimensionUtils.screenHeight(requireContext()) - location[1] +
                requireContext().resources.getDimensionPixelSize(R.dimen.vertical_margin_half)
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, yOffset)
        // The popup closes by itself after 5 seconds.
        anchor.postDelayed({ popupWindow.dismiss() }, 5000L)
    }

    fun showCartWarning(warning: AddCartWarning, proceed: (suspend () -> Unit)?) {
        val binding = AddToCartTooltipBinding.inflate(LayoutInflater.from(requireContext()))
        // Trimmed because fromHtml can leave trailing line breaks after block tags, which would
        // pad the dialog.
        binding.text.text = HtmlCompat.fromHtml(warning.text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).trim()
        binding.button.text = warning.button?.text
        // The button is hidden when it has no text.
        binding.button.visibility = if (warning.button?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        val dialog = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()

        // Insets the background 16dp on the left and right.
        dialog.window?.setBackgroundDrawable(
            InsetDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_cart_warning),
                DimensionUtils.dpToPx(16),
                0,
                DimensionUtils.dpToPx(16),
                0
            )
        )
        dialog.show()

        binding.closeButton.setOnClickListener { dialog.dismiss() }
        binding.button.setOnClickListener {
            dialog.dismiss()
            // Same condition as the visibility rule, so the action only runs when the button has
            // text.
            if (!warning.button?.text.isNullOrEmpty()) {
                // Launched in the view's scope, so the action is cancelled if the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    SuspendWrapper(proceed).run()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors start each time the view reaches STARTED and are cancelled when it drops
        // below.
        viewLifecycleOwner.lifecycleScope.launch {
            startLifecycleFlow(Lifecycle.State.STARTED, this@BaseCartFragment)
        }

        // Sorting, address and point-on-map results update the filters of createAdapter().
        setFragmentResultListener("request_key_sorting", ResultListener(this, 0))
        setFragmentResultListener("request_key_sorting_v2", ResultListener(this, 1))
        setFragmentResultListener("request_key_address", ResultListener(this, 2))
        setFragmentResultListener("REQUEST_KEY_ADD_ADDRESS", ResultListener(this, 3))
        setFragmentResultListener("REQUEST_KEY_SELECT_ON_MAP_ADDRESS", ResultListener(this, 4))
    }
}
