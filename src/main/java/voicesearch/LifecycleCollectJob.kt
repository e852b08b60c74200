/*
 * Calls pageFragment.fetchData each time the fragment's view lifecycle reaches minState, and
 * cancels the call when the view falls below that state.
 */
package voicesearch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun lifecycleCollectJob(
    fragment: SpeechSearchFragment,
    minState: Lifecycle.State,
    pageFragment: SpeechSearchFragment
) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
        pageFragment.fetchData()
    }
}
