package app.errors

import android.net.Uri
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions

/**
 * Opens an app link through the deep links of the navigation graphs, the destination's source
 * argument left at its default; a link that no destination takes is ignored. With [popUpTo], the
 * back stack is popped to that destination first.
 */
fun String.navigateWithDefaultSource(navController: NavController, @IdRes popUpTo: Int? = null) {
    val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse(this)).build()
    if (!navController.graph.hasDeepLink(request)) return
    navController.navigate(request, popUpTo?.let { NavOptions.Builder().setPopUpTo(it, false).build() })
}
