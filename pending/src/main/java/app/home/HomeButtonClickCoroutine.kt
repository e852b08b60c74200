/*
 * Saves a home button by running the adapter's save in a coroutine on the IO dispatcher.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.HomeButton
import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeButtonClickCoroutine(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke(button: HomeButton) {
        val adapter = fragment.createAdapter()
        // With plus, the right-hand Dispatchers.IO overrides any dispatcher in the scope's
        // context.
        withContext(adapter.viewModelScope.coroutineContext + Dispatchers.IO) {
            adapter.saveHomeButton(button)
        }
    }
}
