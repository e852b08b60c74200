/*
 * Starts activities with the current intent's extras and data forwarded, and opens the web screen
 * with type and URL arguments.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.quarovex.saas.ma.ui.web.WebActivity
import kotlin.reflect.KClass

fun Activity.startActivity(
    activityClass: KClass<*>,
    bundle: Bundle? = null,
    singleTop: Boolean = false,
) {
    startActivity(Intent(this, activityClass.java).apply {
        // Forwarded extras go in first, so any key also in bundle is overridden by it.
        putExtras(this@startActivity.intent)
        data = this@startActivity.intent.data
        bundle?.let { data -> putExtras(data) }
        // If the target is already on top of the task, no second instance is created.
        if (singleTop) addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    })
}

/** Starts [T] as [startActivity] does. */
inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle? = null) = startActivity(T::class, bundle)

fun Activity.startWebActivity(
    type: Int? = null,
    url: String? = null,
) {
    startActivity(
        activityClass = WebActivity::class,
        bundle = bundleOf("args_type" to type, "args_url" to url),
        singleTop = false
    )
}
