package app.home

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.ActionToSignIn
import com.quarovex.saas.ma.ui.home.HomeFragment

/**
 * Reports a sign-in button press for the home screen, then opens the sign-in destination.
 */
private suspend fun OpenMainScreenFlow(
    fragment: HomeFragment,
) {
    AnalyticsReporter.reportEvent(
        AnalyticsEvent(
            "Нажатие_кнопки_Войти",
            bundleOf(
                "Экран" to "Главный",
            )
        )
    )

    // The event is already sent here, so it is recorded even if finding the controller or
    // navigating fails.
    val controller = fragment.findNavController()

    controller.navigate(ActionToSignIn(source = "Карточка с просьбой авторизоваться на экране «Главный»"))
}
