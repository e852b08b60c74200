package app.common

import android.app.Activity

/** Drops the menu items a screen put in the activity's action bar: the options menu is made again. */
fun Activity.clearActionBarMenuItem() {
    invalidateOptionsMenu()
}
