/*
 * Connects the change-password screen's inputs and view model state to activity actions while a
 * lifecycle is at least a given state. repeatOnLifecycle runs the block each time the lifecycle
 * reaches that state and cancels the block's scope when it falls below it. All five collectors
 * started with launchIn therefore stop and restart together. The lifecycle comes from activity,
 * while the views, actions and view model come from hostActivity.
 */
package app.changepassword

import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.FlowConverters
import reactivecircus.flowbinding.android.widget.editorActionEvents
import com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LifecycleRepeatCollector(
    private val activity: ChangePasswordActivity,
    private val state: Lifecycle.State,
    private val hostActivity: ChangePasswordActivity
) {

    suspend operator fun invoke() {
        // invoke suspends here until the lifecycle is destroyed.
        activity.repeatOnLifecycle(state) {
            //проверяем для старого.
            hostActivity.viewBinding.oldPassword.editorActionEvents { it.actionId == EditorInfo.IME_ACTION_NEXT }
                //переводи фокус на новый
                .onEach { hostActivity.viewBinding.newPassword.requestFocus() }
                .launchIn(this)

            //только для нового
            hostActivity.viewBinding.newPassword.editorActionEvents { it.actionId == EditorInfo.IME_ACTION_UNSPECIFIED || it.actionId == EditorInfo.IME_ACTION_DONE }
                .onEach { hostActivity.submitPassword() }
                .launchIn(this)

            //кнопка
            FlowConverters.clicks(hostActivity.viewBinding.change)
                .onEach { hostActivity.submitPassword() }
                .launchIn(this)

            // Each restoreState emission builds a new ChangePasswordResultNavigator for
            // hostActivity and calls it with the value. changeState below does the same with
            // ChangePasswordResultFinisher.
            hostActivity.viewModel.restoreState
                .onEach { ChangePasswordResultNavigator(hostActivity)(it) }
                .launchIn(this)
            hostActivity.viewModel.changeState
                .onEach { ChangePasswordResultFinisher(hostActivity)(it) }
                .launchIn(this)
        }
    }
}
