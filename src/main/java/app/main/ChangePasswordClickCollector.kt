/*
 * Connects the change-password view's click flow to navigation: collect launches, in the given
 * scope, a collection that calls ChangePasswordNavigator on each click. It runs until that scope
 * is cancelled.
 */
package app.main

import app.common.clicks
import com.quarovex.saas.ma.ui.profile_edit.EmailEditFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChangePasswordClickCollector(private val fragment: EmailEditFragment) {

    private val navigator = ChangePasswordNavigator(fragment)

    fun collect(scope: CoroutineScope) {
        fragment.viewBinding.changePassword.clicks().onEach { navigator(fragment.viewBinding.changePassword) }.launchIn(scope)
    }
}
