package app.dashboard

import android.app.Activity
import app.common.findRootView
import app.databinding.DashboardBinding

// Binds the dashboard layout found under the activity's root view.
internal val instance: (Activity) -> DashboardBinding = { activity -> DashboardBinding.bind(findRootView(activity)) }
