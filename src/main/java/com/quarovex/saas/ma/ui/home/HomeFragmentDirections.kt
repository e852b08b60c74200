/*
 * The home screen's navigation helper: homeToSearch builds the search action from an optional
 * query and a voice flag.
 */
package com.quarovex.saas.ma.ui.home

import androidx.navigation.NavDirections
import app.home.HomeToSearchDirections

class HomeFragmentDirections private constructor() {
    companion object {
        fun homeToSearch(query: String?, voice: Boolean): NavDirections = HomeToSearchDirections(query, voice)
    }
}
