/*
 * Shows the notifications screen as one RecyclerView that stacks a focus section, a header, the
 * notification rows and an empty-state section through a ConcatAdapter. The view model's state is
 * handed to ViewLifecycleCollector, launched in the view's lifecycle scope with the STARTED state.
 */
package com.quarovex.saas.ma.ui.notifications

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.delegate.viewBinding
import app.items.FocusSection
import app.notifications.NotificationsViewModel
import app.items.StateSection
import app.ui.SectionDividerDecoration
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentNotificationsBinding
import kotlinx.coroutines.launch
import notifications.section.NotificationsAdapter
import notifications.section.NotificationsHeaderAdapter
import notifications.section.NotificationsStateFactory
import notifications.section.ViewLifecycleCollector
import voicesearch.SpeechSearchFragment
import javax.inject.Inject

class NotificationsFragment @Inject constructor(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(
    false,
) {

    val viewModel: NotificationsViewModel by viewModels { viewModelFactory }

    private val viewBinding by viewBinding(FragmentNotificationsBinding::bind)

    /**
     * The lazy adapters are fragment fields, so they outlive the view and are reused when the view
     * is recreated.
     */
    val headerAdapter by lazy { NotificationsHeaderAdapter() }

    val notificationsAdapter by lazy { NotificationsAdapter() }

    val emptyAdapter by lazy { NotificationsStateFactory(this, 1)() as StateSection }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Установить адаптер для списка
        val recyclerView = viewBinding.recyclerView
        val focusSection = FocusSection()
        // Sections appear in the order they are listed here, with the empty state last, below the
        // notifications.
        recyclerView.adapter = ConcatAdapter(focusSection, headerAdapter, notificationsAdapter, emptyAdapter)
        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light_with_inset)
        // Casting assumes the layout gives the list a LinearLayoutManager; any other manager
        // throws.
        val orientation = (viewBinding.recyclerView.layoutManager as LinearLayoutManager).orientation
        val decoration = SectionDividerDecoration(drawable, orientation, false, true)
        decoration.addSection(notificationsAdapter)
        viewBinding.recyclerView.addItemDecoration(decoration)

        // Обработать состояние пользовательского интерфейса
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in viewLifecycleOwner's scope, so it is cancelled when the view is
            // destroyed, not when the fragment is.
            ViewLifecycleCollector(this@NotificationsFragment, Lifecycle.State.STARTED, this@NotificationsFragment).invoke(this)
        }
    }

    override val primaryName = "Центр уведомлений"

    override val layoutId = R.layout.fragment_notifications
}
