/*
 * Connects every flow the item details screen uses to its handler. These include context changes,
 * view clicks, scroll events, section and adapter events, the shared view model and the item view
 * model. Each flow is started as its own coroutine in the given scope, so all of them stop when
 * that scope is cancelled. Saved state decides whether load events are collected or the review
 * button state is restored. The item's name and id are sent to the view model only after every
 * collector has been launched.
 */
package app.itemdetails

import android.os.Bundle
import app.common.FlowConverters
import app.operators.OperatorFlow
import app.recyclerflow.ScrollEventProducer
import app.transform.TransformFlow
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.errors.ContextFlows

class ItemDetailsCollector(private val scope: CoroutineScope, private val fragment: ItemDetailsFragment, private val savedState: Bundle?) {

    /**
     * Returns as soon as every collector has been launched, because launchIn does not wait for a
     * flow to finish.
     */
    suspend fun collect() {
        with(fragment) {
            ContextFlows.changes(requireContext()).onEach(ContextChangeAction(fragment, null)).launchIn(scope)
            FlowConverters.clicks(binding.toCart).onEach(ToCartClickAction(fragment, null)).launchIn(scope)
            // The scroll callbacks become a flow, and conflate keeps only the latest event while
            // the handler is still busy with an earlier one.
            callbackFlow(ScrollEventProducer(binding.recyclerView, null)).conflate()
                .onEach(ScrollEventAction(fragment, null)).launchIn(scope)
            sharedViewModel.events.onEach(SharedEventsAction(fragment, null)).launchIn(scope)
            sharedViewModel.state.onEach(SharedStateAction(fragment, null)).launchIn(scope)
            sharedViewModel.messages.onEach(SharedMessagesAction(fragment, null)).launchIn(scope)
            sharedViewModel.results.onEach(SharedResultsAction(fragment, null)).launchIn(scope)
            sharedViewModel.updates.onEach(SharedUpdatesAction(fragment, null)).launchIn(scope)
            uiEvents.onEach(UiEventAction(fragment, null)).launchIn(scope)
            // Every status, including the first, goes through EnabledStateUpdater. drop(1) then
            // holds back the first one, so StatusChangeAction only sees later changes. For
            // example, statuses 1, 0 all update visibility, but only 0 reaches StatusChangeAction.
            statusViewModel.status.onEach(EnabledStateUpdater(fragment)::update).drop(1)
                .onEach(StatusChangeAction(fragment, null)).launchIn(scope)
            chatSection.clicks.onEach(ChatClickAction(fragment, null)).launchIn(scope)
            chatSection.selections.onEach(ChatSelectionAction(fragment, null)).launchIn(scope)
            descriptionActionsSection.clicks.onEach(DescriptionActionClickAction(fragment, null)).launchIn(scope)
            samplesAdapter.clicks.onEach(SampleClickAction(fragment, null)).launchIn(scope)
            FragmentMappedFlow(richPropertySectionAdapter.clicks, fragment, 0)
                .onEach(RichPropertyClickAction(fragment, null)).launchIn(scope)
            TransformFlow(horizontalLinearSection.clicks, 29)
                .onEach(HorizontalClickAction(fragment, null)).launchIn(scope)
            MappedFlow(horizontalLinearSection.selections, 0)
                .onEach(HorizontalSelectionAction(fragment, null)).launchIn(scope)
            FlowConverters.observe(categoriesAdapter.state).onEach(CategoryStateAction(fragment, null)).launchIn(scope)
            propertySectionAdapter.clicks.onEach(PropertyClickAction(fragment, null)).launchIn(scope)
            propertySectionAdapter.selections.onEach(PropertySelectionAction(fragment, null)).launchIn(scope)
            reviewsAdapter.clicks.onEach(ReviewClickAction(fragment, null)).launchIn(scope)
            loadStateAdapter.pagingAdapter.loadStateFlow.onEach(LoadStateAction(fragment, null)).launchIn(scope)
            OperatorFlow(FragmentMappedFlow(FlowConverters.observe(showWriteReviewButton.state), fragment, 1), 24)
                .onEach(ReviewStateAction(fragment, null)).launchIn(scope)
            FlowConverters.observe(showWriteReviewButton.input).onEach(ReviewInputAction(fragment, null)).launchIn(scope)
            FlowConverters.observe(showWriteReviewButton.actions).onEach(ReviewCommandAction(fragment, null)).launchIn(scope)
            FlowConverters.observe(actionsSection.state).onEach(ActionsStateAction(fragment, null)).launchIn(scope)
            // A null bundle means the screen has no saved state, so load events are collected.
            // Otherwise the review button gets back its state from "state_review", and the !!
            // throws if the bundle lacks that entry.
            if (savedState == null) {
                viewModel.loadEvents.onEach(LoadEventAction(fragment, null)).launchIn(scope)
            } else {
                showWriteReviewButton.restoreState(savedState.getParcelable<ReviewState>("state_review")!!)
            }
            // EnabledStateUpdater reads item.value when a status arrives. Chat visibility
            // therefore follows whatever item is current at that moment.
            viewModel.item.onEach(ItemAction(fragment, null)).launchIn(scope)
            viewModel.events.onEach(ItemEventAction(fragment, null)).launchIn(scope)
            viewModel.state.onEach(ItemStateAction(fragment, null)).launchIn(scope)
            viewModel.messages.onEach(ItemMessageAction(fragment, null)).launchIn(scope)
            // The reviews count read by EnabledStateUpdater comes from this same flow's current
            // value.
            viewModel.reviews.onEach(ReviewsAction(fragment, null)).launchIn(scope)
            viewModel.commands.onEach(CommandAction(fragment, null)).launchIn(scope)
            viewModel.results.onEach(ResultAction(fragment, null)).launchIn(scope)
            viewModel.selection.onEach(SelectionAction(fragment, null)).launchIn(scope)
            viewModel.alerts.onEach(AlertAction(fragment, null)).launchIn(scope)
            // The inputs are sent last, after every view-model collector above has been launched.
            viewModel.nameInput.tryEmit(args.name)
            // -1 stands for a missing id
            viewModel.idInput.tryEmit(args.id.takeIf { it != -1L })
        }
    }
}
