package app.navigation

import com.quarovex.saas.ma.ui.navigation.NavigationActivity

// Supplies the activity's ViewModelStore (id 0) or its default creation extras.
internal class ViewModelProviderLambda(
  public val activity: NavigationActivity,
  private val id: Int,
) : Function0<Any> {
  /**
   * Any id other than 0 returns the creation extras.
   */
  override operator fun invoke(): Any = when (this.id) {
    0 -> this.activity.viewModelStore
    else -> this.activity.defaultViewModelCreationExtras
  }
}
