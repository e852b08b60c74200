/*
 * Callback for the city picker chosen by kind: kind 0 returns a toolbar binding over the
 * activity's root view, and other kinds show or hide the header from a Boolean.
 */
package app.citychoose.coroutines

import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import app.databinding.AppBarToolbarBinding

class CityChooseCallback(private val activity: CityChooseActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                value as CityChooseActivity
                AppBarToolbarBinding.bind(activity.viewBinding.root)
            }
            else -> {
                val collapsing = value as Boolean
                activity.headerAdapter.setShown(!collapsing, false)
                Unit
            }
        }
    }

}
