package app.ui.advices

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.advices.AdvicesFragment
import kotlinx.coroutines.launch

/** Подписывает фрагмент на потоки советов, пока жизненный цикл его view не ниже [state]. */
internal fun AdvicesFragment.launchAdvicesObservers(state: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Observers are cancelled when the view drops below state and restarted when it returns.
        viewLifecycleOwner.repeatOnLifecycle(state) { observeAdvices(this) }
    }
}
