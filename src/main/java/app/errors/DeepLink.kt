/*
 * Routes a URL string either inside the navigation graph or out through an Intent. navigateToUrl
 * optionally appends a source query parameter, navigates in-graph when a deep link matches, and
 * otherwise parses the string as an Intent and starts either a chooser or a fresh
 * NavigationActivity task. navigateWithDefaultSource fixes inclusive popping and supplies a
 * default source label.
 */
package app.errors

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

fun String.navigateToUrl(
    navController: NavController,
    popUpTo: Int,
    inclusive: Boolean,
    source: String?
) {
    val uri = Uri.parse(this).let {
        if (source != null) {
            it.buildUpon()
                .appendQueryParameter("source", source)
                .build()
        } else it
    }

    if (navController.graph.hasDeepLink(uri)) {
        val navOptions = NavOptions.Builder()
            .setRestoreState(false)
            .setPopUpTo(popUpTo, inclusive)
            .build()
        navController.navigate(uri, navOptions)
    } else {
        // The raw string is parsed, not the uri with source appended, so on this path the source
        // travels only as an extra.
        Intent.parseUri(this, 0).apply {
            // Clearing component, selector and grant flags leaves only the action and data to
            // decide who receives the intent, with no URI access granted.
            component = null
            selector = null
            flags = flags and (
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                    ).inv()
            putExtra("source", source)

            // External unless the scheme is ma or an activity of this package resolves it; e.g. an
            // https link handled only by a browser goes to the chooser.
            val otherAppIntent = uri.scheme != "ma" &&
                    !navController.context.packageManager.queryIntentActivities(
                        this,
                        PackageManager.MATCH_DEFAULT_ONLY
                    ).any {
                        it.activityInfo.packageName == navController.context.packageName
                    }

            if (otherAppIntent) {
                navController.context.startActivity(
                    Intent.createChooser(
                        this,
                        navController.context.resources.getString(R.string.label_open_with)
                    )
                )
            } else {
                // NEW_TASK with CLEAR_TASK drops the current task, and setClass forces
                // NavigationActivity to receive the data and source extra.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                setClass(navController.context, NavigationActivity::class.java)
                navController.context.startActivity(this)
            }
        }
    }
}

/**
 * Always pops inclusively; passing a null source leaves out the query parameter.
 */
fun String.navigateWithDefaultSource(
    controller: NavController,
    popUpTo: Int = 0,
    source: String? = "Пункт из списка на экране «Главный»"
) {
    navigateToUrl(controller, popUpTo, true, source)
}
