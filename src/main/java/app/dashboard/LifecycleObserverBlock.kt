/*
 * Ties the dashboard screen's views and view model to coroutine flows that run only while the
 * activity is at least in the given lifecycle state. run() builds six flows inside
 * repeatOnLifecycle and launches each in that block's scope. Leaving the state cancels them all,
 * and they are rebuilt on return. The flows handle tab changes with analytics, two navigation
 * clicks, a validated login or submit action, navigation after authentication, and the progress
 * indicator.
 */
package app.dashboard

import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDeepLinkBuilder
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.awaitEvent
import app.common.clicks
import reactivecircus.flowbinding.android.widget.editorActionEvents as editorActions
import app.common.hideKeyboard
import app.common.startActivity
import app.common.startWebActivity
import app.data.queries.tabSelectionFlow
import com.google.android.material.tabs.TabLayout
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.dashboard.DashboardActivity
import com.quarovex.saas.ma.ui.forgot_password.ForgotPasswordActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * The lifecycle owner is passed apart from the activity whose views are used: run() calls
 * repeatOnLifecycle on activity and does all view, view model and navigation work through
 * dashboardActivity.
 */
class LifecycleObserverBlock(
    private val activity: DashboardActivity,
    private val state: Lifecycle.State,
    private val dashboardActivity: DashboardActivity
) {

    /**
     * Suspends until the lifecycle is destroyed, because repeatOnLifecycle returns only then.
     */
    suspend fun run() {
        activity.repeatOnLifecycle(state) {
            dashboardActivity.run {
                // The list only groups the flows for launching. showTabContent runs for every
                // valid selection, including the first; drop(1) sits after it, so only the
                // analytics report skips the first selection.
                listOf(
                    binding.tabLayout.tabSelectionFlow()
                        .filter { tab -> tab.position != TabLayout.Tab.INVALID_POSITION }
                        .map { tab -> tab.position }
                        .onEach { index -> showTabContent(index) }
                        // the first selection is not reported
                        .drop(1)
                        .onEach { AnalyticsReporter.reportEvent(AnalyticsEvent.awaitEvent(dashboardActivity)) },

                    binding.agreement.clicks()
                        .onEach { startWebActivity(1) },

                    binding.forgot.clicks()
                        .onEach { startActivity<ForgotPasswordActivity>() },

                    merge(
                        // the keyboard's unspecified or done action submits like the confirm button
                        binding.password.editorActions { it.actionId == EditorInfo.IME_ACTION_UNSPECIFIED || it.actionId == EditorInfo.IME_ACTION_DONE }
                            .map { },
                        binding.confirm.clicks()
                    )
                        .map { validateEmail() }
                        .filter { it }
                        .map { validatePassword() }
                        .filter { it }
                        .onEach {
                            // Reached only when both checks return true; if validateEmail fails,
                            // the filter stops the chain and validatePassword is never called.
                            hideKeyboard()
                            // Tab 0 sends a request and tab 1 a submit, both with the same email
                            // and password; any other index sends nothing.
                            when (tabIndex) {
                                0 -> viewModel.sendRequest(binding.email.text.toString(), binding.password.text.toString())
                                1 -> viewModel.sendSubmit(binding.email.text.toString(), binding.password.text.toString())
                            }
                        },

                    viewModel.itemsFlow
                        .onEach { authentication ->
                            if (authentication) {
                                // The activity finishes before the deep-link task stack opens
                                // NavigationActivity at the profile edit destination; a false
                                // value does nothing.
                                finish()
                                NavDeepLinkBuilder(dashboardActivity)
                                    .setGraph(R.navigation.bottom_nav_graph)
                                    .setDestination(R.id.profileEditFragment)
                                    .setComponentName(NavigationActivity::class.java)
                                    .createTaskStackBuilder()
                                    .startActivities()
                            }
                        },

                    merge(
                        viewModel.resultState,
                        viewModel.progressState
                    ).onEach {
                        // Both sources set the same visibility, so the last emission wins:
                        // progress true, then result false, hides the indicator.
                        dashboardActivity.run {
                            binding.progress.isVisible = it
                        }
                    }
                ).onEach { it.launchIn(this@repeatOnLifecycle) }
            }
        }
    }
}
