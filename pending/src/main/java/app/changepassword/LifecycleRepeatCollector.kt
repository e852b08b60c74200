package app.changepassword

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.FlowConverters
import app.text.TextChangeFlow
import com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LifecycleRepeatCollector(
    private val activity: ChangePasswordActivity,
    private val state: Lifecycle.State,
    private val hostActivity: ChangePasswordActivity
) {

    /**
     * repeatOnLifecycle cancels every collector launched below when the lifecycle drops under
     * state, and relaunches them when it returns. Listeners therefore never pile up across
     * restarts. The lifecycle comes from activity, while views and the view model come from
     * hostActivity.
     */
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(state) {
            //проверяем для старого.
            TextChangeFlow.editorActions(hostActivity.viewBinding.oldPassword, ChangePasswordBinder.statusFiveFilter)
                //переводи фокус на новый
                .onEach { hostActivity.viewBinding.newPassword.requestFocus() }
                .launchIn(this)

            //только для нового
            TextChangeFlow.editorActions(hostActivity.viewBinding.newPassword, ChangePasswordBinder.statusZeroOrSixFilter)
                .onEach { hostActivity.submit() }
                .launchIn(this)

            //кнопка
            FlowConverters.clicks(hostActivity.viewBinding.change)
                .onEach { hostActivity.submit() }
                .launchIn(this)

            // The button and the new-password editor action both call submit, so either one can
            // start the change.
            hostActivity.viewModel.restoreState
                .onEach(ChangePasswordResultNavigator(hostActivity))
                .launchIn(this)
            hostActivity.viewModel.changeState
                .onEach(ChangePasswordResultFinisher(hostActivity))
                .launchIn(this)
        }
    }
}
