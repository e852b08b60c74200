/*
 * Wires the What-If screen's flows while the view is active. Topic taps open a topic, send taps
 * post the typed comment through the view model, state updates go to the state section, and
 * first-view events restore the comment text or shake the input. All four collectors are launched
 * as children of one coroutineScope. The function therefore suspends until they are cancelled
 * together, which repeatOnLifecycle does when the lifecycle drops.
 */
package ui.whatif.items

import app.flow.clickEvents
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

suspend fun WhatIfFragment.collectWhatIfState() = coroutineScope {
    itemsAdapter
        .topicClicks
        .clickEvents()
        .onEach { id -> openTopic(id) }
        .launchIn(this)

    // A null comment from the delegate is dropped before sendComment is called, and only a true
    // result from sendComment fires the clicked event.
    sendWhatIfDelegate
        .clicks
        .clickEvents()
        .filterNotNull()
        .map { comment -> viewModel.sendComment(comment) }
        .filter { sent -> sent }
        .onEach { sendWhatIfClickedEvent() }
        .launchIn(this)

    viewModel.whatIfState
        .onEach { result -> stateSection.setState(result) }
        .launchIn(this)

    viewModel.firstViewEvent
        .onEach { commentShortMessage ->
            with(sendWhatIfDelegate) {
                commentText = commentShortMessage.commentText

                // Either error flag sends payload 1 for position 0, which makes SendWhatIfDelegate
                // clear the field error and shake the field instead of resetting its text. With no
                // error, the comment just copied into the delegate is cleared again.
                when  {
                    commentShortMessage.hasError -> {
                        notifyItemChanged(0, 1)
                    }
                    commentShortMessage.hasErrorComment -> {
                        notifyItemChanged(0, 1)
                    }
                    else -> {
                        commentText = null
                    }
                }
            }
        }
        .launchIn(this)
}
