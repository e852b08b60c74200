/*
 * While the sign-in screen is at least in the given lifecycle state, wires its inputs to
 * navigation and analytics. Email clicks open the dashboard. Provider taps from socialAdapter
 * launch OAuthActivity through the activity's result launcher. Each choice is reported with the
 * screen title and method. Emissions from the view model's auths feed AuthStateLambda.
 */
package app.signin2

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.common.FlowConverters
import app.common.startActivity
import app.statusmaps.OAuthActivityArgs
import com.quarovex.saas.ma.ui.dashboard.DashboardActivity
import com.quarovex.saas.ma.ui.oauth.OAuthActivity
import com.quarovex.saas.ma.ui.sign_in.SignInActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SignInLifecycleCoroutine(
    val activity: SignInActivity,
    val state: Lifecycle.State,
    val contextActivity: SignInActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // repeatOnLifecycle cancels these collectors when the state drops below the given one and
        // restarts them when it returns, so each launchIn(this) is tied to that window.
        activity.repeatOnLifecycle(state) {
            val signInActivity = contextActivity

            FlowConverters.viewClicks(signInActivity.viewBinding.byEmail)
                .onEach {
                    signInActivity.startActivity(DashboardActivity::class)
                    // Report the chosen sign-in method
                    val screenName = signInActivity.screenTitle
                    // The event name and keys are fixed strings shared with the provider branch
                    // below. The method here is the literal email.
                    val bundle = bundleOf(
                        Pair("\u042d\u043a\u0440\u0430\u043d", screenName),
                        Pair("\u0421\u043f\u043e\u0441\u043e\u0431", "email")
                    )
                    AnalyticsReporter.reportEvent(
                        AnalyticsEvent(
                            "\u0412\u044b\u0431\u043e\u0440_\u0441\u043f\u043e\u0441\u043e\u0431\u0430_\u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u0438",
                            bundle
                        )
                    )
                }
                .launchIn(this)

            signInActivity.socialAdapter.clicks
                .onEach { auth ->
                    val launcher = signInActivity.oAuthLauncher
                    val intent = Intent(signInActivity, OAuthActivity::class.java)
                    // A provider without a code is passed on as an empty string.
                    val code = auth.code.orEmpty()
                    OAuthActivityArgs(code)
                    val extras = Bundle()
                    // The code travels to OAuthActivity under the auth_code extra key.
                    extras.putString("auth_code", code)
                    intent.putExtras(extras)
                    launcher.launch(intent)
                    // Report the chosen sign-in method
                    val method = auth.code
                    val screenName = signInActivity.screenTitle
                    val bundle = bundleOf(
                        Pair("\u042d\u043a\u0440\u0430\u043d", screenName),
                        Pair("\u0421\u043f\u043e\u0441\u043e\u0431", method)
                    )
                    AnalyticsReporter.reportEvent(
                        AnalyticsEvent(
                            "\u0412\u044b\u0431\u043e\u0440_\u0441\u043f\u043e\u0441\u043e\u0431\u0430_\u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u0438",
                            bundle
                        )
                    )
                }
                .launchIn(this)

            // Each auths emission goes to AuthStateLambda for as long as the lifecycle window
            // lasts.
            signInActivity.viewModel.auths
                .onEach(AuthStateLambda(signInActivity))
                .launchIn(this)
        }
    }
}
