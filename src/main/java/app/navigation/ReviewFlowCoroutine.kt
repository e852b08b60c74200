/*
 * Starts the in-app review flow for a given ReviewInfo, unless the navigation controller is on a
 * top-level destination, and then reports the rating to the server.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import kotlinx.coroutines.launch
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.review.ReviewInfo

internal class ReviewFlowCoroutine(private val activity: NavigationActivity) : suspend (ReviewInfo) -> Unit {
  override suspend operator fun invoke(value: ReviewInfo) {
    val currentDestination: NavDestination? = activity.navController.currentDestination
    // A null current destination gives a null id, which is not in the set, so the review still
    // starts.
    if (currentDestination?.id !in NavigationActivity.topLevelDestinations) {
      val viewModel = activity.viewModel
      viewModel.viewModelScope.launch(
        viewModel.viewModelScope.coroutineContext,
      ) {
        // The server is told once the review flow has ended, so it stops asking.
        viewModel.ratingSource.launchReview(activity, value)
        // This runs only after the suspending review launch returns.
        viewModel.appRepository.apiService.sendAppRating()
      }
    }
  }
}
