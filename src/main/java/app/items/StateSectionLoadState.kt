package app.items

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/** Shows a paged list's first load: loading while it runs, its error when it fails, nothing once it is in. */
fun StateSection.setLoadState(states: CombinedLoadStates) {
    when (val refresh = states.refresh) {
        is LoadState.Loading -> showLoading()
        is LoadState.Error -> showError(StateError(null, null, refresh.error.message))
        else -> hide()
    }
}
