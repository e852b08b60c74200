/*
 * Builds a dialog click listener whose action depends on kind and on the fragment's concrete type.
 * Kind 0 treats the fragment as the address fragment and opens the app settings. Kind 1 treats it
 * as the profile edit fragment: it runs a profile sync in the view lifecycle scope, fires the
 * reload trigger and dismisses the dialog. Any other kind treats it as the cart fragment, removes
 * the checked items on the IO dispatcher and reports a cart-clearing analytics event. Each branch
 * casts this directly, so a kind paired with the wrong fragment type throws a ClassCastException.
 */
package addressedit

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.report
import app.errors.openAppSettings
import app.main.ProfileSyncAction
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

private fun SpeechSearchFragment.DialogClickHandler(kind: Int) =
    DialogInterface.OnClickListener { dialog, _ ->
        when (kind) {
            0 -> {
                (this as AddEditAddressFragment).requireActivity().openAppSettings()
            }
            1 -> {
                val profileFragment = this as ProfileEditFragment
                profileFragment.viewLifecycleOwner.lifecycleScope.launch {
                    app.main.ProfileSyncAction(profileFragment).run()
                }
                // The reload trigger fires right after the sync is launched, without waiting for
                // the sync coroutine to finish.
                profileFragment.viewModel.reloadTrigger.tryEmit(Unit)
                dialog.dismiss()
            }
            else -> {
                val cartFragment = this as CartFragment

                with(cartFragment.createAdapter()) {
                    viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
                        removeCheckedItems()
                    }
                }

                val countOfSelectedChildren = cartFragment.getFavoritesAdapter()
                    .getItems()
                    .count {
                        it.isChecked
                    }

                val totalCountOfChildren = cartFragment.getFavoritesAdapter()
                    .currentItems
                    .count()

                // The removal runs asynchronously, so these counts are read without waiting for
                // it; for example, 3 checked of 3 items reports a full deletion, and 3 of 5
                // reports a partial one.
                AnalyticsReporter.report(
                    AnalyticsEvent(
                        eventName = "Очистка_корзины",
                        eventParams = bundleOf(
                            "Экран" to "Корзина",
                            "Тип удаления" to (
                                if (countOfSelectedChildren == totalCountOfChildren) {
                                    "Полное"
                                } else {
                                    "Частичное"
                                }
                                ),
                            "Количество позиций товаров для удаления" to countOfSelectedChildren
                        )
                    )
                )
            }
        }
    }
