package app.errors

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/*
 * The in-graph half of DeepLink.kt's navigateWithDefaultSource, for the screens that are in while
 * DeepLink.kt waits on NavigationActivity (its other half restarts that activity with the link).
 * This file goes when DeepLink.kt comes in.
 */

/** Opens an app link through the graphs' deep links, the source in its query, popping back to [popUpTo]. */
fun String.navigateWithDefaultSource(
    controller: NavController,
    popUpTo: Int = 0,
    source: String? = "Пункт из списка на экране «Главный»"
) {
    val uri = Uri.parse(this).let { if (source != null) it.buildUpon().appendQueryParameter("source", source).build() else it }
    if (controller.graph.hasDeepLink(uri)) {
        controller.navigate(uri, NavOptions.Builder().setRestoreState(false).setPopUpTo(popUpTo, true).build())
    }
}
