/*
 * Connects a body part fragment's views and view model flows while its view lifecycle is at least
 * the given state. repeatOnLifecycle starts every collector each time that state is reached and
 * cancels them when the lifecycle drops below it, so collectors never pile up across restarts. Tag
 * clicks navigate to the catalog and report analytics. Buttons hand off to small lambda classes,
 * and the sex, zoom, url and bodyPart flows drive the checked state, visibility, page loading and
 * the sheet.
 */
package ui.bodypart

import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.common.FlowConverters
import app.errors.showErrorDialog
import app.items.ItemListSection
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.BodyPart
import com.quarovex.saas.directions.DirectionsFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

class LifecycleRepeater(
    private val fragment: HumanFragment,
    private val lifecycle: Lifecycle.State,
    private val host: HumanFragment,
) {

    /**
     * Suspends until the view lifecycle is destroyed, so it must be called from a coroutine. The
     * lifecycle comes from fragment, and every view and flow comes from host.
     */
    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(lifecycle) {
            // Navigation runs before the analytics report. A null group code becomes an empty
            // string.
            host.tagsAdapter
                .clickFlow
                .onEach { tag ->
                    host.findNavController().navigate(
                        DirectionsFactory.actionToCatalog(tag.groupCode.orEmpty(), tag = tag.code)
                    )
                    // The sex value is cast to Number, so a null or non-numeric value throws here.
                    // A value of 1 picks the first label and any other value picks the second.
                    val sex = (host.viewModel.sex.value as Number).toInt()
                    val params = bundleOf(
                        "Тег" to mapOf(
                            "Id" to tag.id,
                            "Код" to tag.code,
                            "Название" to tag.name
                        ),
                        "Экран" to host.primaryName,
                        "Состояние" to host.secondaryName,
                        "Пол" to if (sex == 1) "Мужской" else "Женский"
                    )
                    AnalyticsReporter.reportEvent(
                        AnalyticsEvent("Нажатие_тега_человек_каталог", params)
                    )
                }
                .launchIn(this)

            // Repeats the hide steps from BottomSheetStateListener: close the page area and clear
            // the selection.
            FlowConverters.clicks(host.binding.close)
                .onEach {
                    val webView = host.viewModel.webView.value as WebView?
                    webView?.loadUrl("javascript:closeArea()")
                    host.viewModel.selectedCode.value = null
                }
                .launchIn(this)

            FlowConverters.clicks(host.binding.maleButton)
                .onEach(CheckedActionLambda(host)::invoke)
                .launchIn(this)

            FlowConverters.clicks(host.binding.femaleButton)
                .onEach(UncheckedActionLambda(host)::invoke)
                .launchIn(this)

            // The minus button passes its own view to ZoomOutLambda rather than the click value.
            FlowConverters.clicks(host.binding.minus)
                .onEach { ZoomOutLambda(host).invoke(host.binding.minus) }
                .launchIn(this)

            FlowConverters.clicks(host.binding.sexSwitch)
                .onEach(ViewModelActionLambda(host)::invoke)
                .launchIn(this)

            host.viewModel.sex
                .onEach(SetCheckedLambda(host)::invoke)
                .launchIn(this)

            host.viewModel.zoom
                .onEach(SexGroupVisibilityLambda(host)::invoke)
                .launchIn(this)

            host.viewModel.url
                .onEach(LoadUrlLambda(host)::invoke)
                .launchIn(this)

            // A null resource resets the screen: no progress, empty title and tags, hidden sheet.
            // A non-null one expands the sheet even while data is still loading and null.
            host.viewModel.bodyPart
                .onEach { resource ->
                    if (resource == null) {
                        host.binding.progress.visibility = View.GONE
                        host.binding.title.text = null
                        (host.tagsAdapter as ItemListSection).submitItems(
                            null,
                            null
                        )
                        // The state is set only when it differs, which avoids redundant sheet
                        // transitions.
                        if (host.bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                            host.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    } else {
                        val progressIndicator = host.binding.progress
                        // Progress is visible only while the resource is loading.
                        val progressVisibilityIndicator = if (resource.isLoading) View.VISIBLE else View.GONE
                        progressIndicator.visibility = progressVisibilityIndicator
                        host.binding.title.text = (resource.data as BodyPart?)?.name
                        (host.tagsAdapter as ItemListSection).submitItems(
                            (resource.data as BodyPart?)?.tags,
                            null
                        )
                        if (host.bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                            host.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }

                        val errorMessage = resource.error
                        // An error opens a dialog, while any data already present stays shown.
                        if (errorMessage != null) {
                            errorMessage.showErrorDialog(host.requireContext())
                        }
                    }
                }
                .launchIn(this + Dispatchers.Main)
        }
    }
}
