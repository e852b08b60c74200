package com.quarovex.saas.ma.ui.notifications_settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.quarovex.saas.directions.R as AppResources
import databinding.FragmentNotificationsSettingsBinding
import app.delegate.viewBinding
import app.items.FocusSection
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.notifications.settings.LifecycleCollector
import app.notifications.settings.NotificationsSettingsAdapter
import app.notifications.settings.NotificationsSettingsViewModel
import app.notifications.settings.NotificationsTurnedOffAdapter
import voicesearch.SpeechSearchFragment

class NotificationsSettingsFragment @Inject constructor(
    val viewModelFactory: ViewModelProvider.Factory,
) : SpeechSearchFragment(false), MenuProvider {

    val viewModel: NotificationsSettingsViewModel by viewModels { viewModelFactory }

    override val primaryName = "Уведомления"

    override val layoutId: Int
        get() = AppResources.layout.fragment_notifications_settings

    val binding: FragmentNotificationsSettingsBinding by viewBinding(FragmentNotificationsSettingsBinding::bind)

    val subscriptionsAdapter by lazy { NotificationsSettingsAdapter() }

    val headerAdapter by lazy { NotificationsTurnedOffAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the menu is removed when the view is destroyed and is not
        // added twice when the view is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        // Row order is the focus section, then the subscriptions, then the header adapter.
        binding.recyclerView.adapter = ConcatAdapter(FocusSection(), subscriptionsAdapter, headerAdapter)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and resumes on return, so lists are submitted only
            // while the screen is visible.
            LifecycleCollector(this@NotificationsSettingsFragment, Lifecycle.State.STARTED, this@NotificationsSettingsFragment).collectSettings()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(AppResources.menu.menu_profile_edit, menu)
    }

    /**
     * Save only closes the screen and stores nothing here; other items return false so other menu
     * providers can handle them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        AppResources.id.action_save -> {
            findNavController().popBackStack()
            true
        }
        else -> false
    }
}
