package utils

import android.content.Context
import android.provider.Settings

/** True when the system's animator duration scale is 0 (animations turned off in the settings). */
fun Context.areAnimationsDisabled(): Boolean =
    Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
