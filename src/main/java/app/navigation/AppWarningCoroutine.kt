/*
 * Handles an emitted app warning by dismissing it on the server in the background and passing its
 * URL to startWebActivity on the activity.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.AppWarning
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import app.common.startWebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AppWarningCoroutine(private val activity: NavigationActivity) : suspend (AppWarning) -> Unit {
  override suspend operator fun invoke(value: AppWarning) {
    val viewModel = activity.viewModel
    val id: Long = value.id
    // Launch returns at once, so the web activity opens without waiting for the dismissal call,
    // which runs on the IO dispatcher in the view model's scope.
    viewModel.viewModelScope.launch(
      viewModel.viewModelScope.coroutineContext + Dispatchers.IO,
    ) {
      viewModel.appRepository.apiService.dismissAlertWarning(id)
    }
    activity.startWebActivity(url = value.url)
  }
}
