/*
 * Navigates from the podcast dialog to the special detail screen for the podcast's specialId,
 * passing a fixed label string as the second argument.
 */
package podcasts

import android.view.View
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.ma.ui.podcasts.PodcastDialog

class PodcastMegasovetClick(
    private val dialog: PodcastDialog,
) {
    /**
     * The view argument is unused, and a null specialId makes the !! throw NullPointerException
     * before any navigation happens.
     */
    suspend operator fun invoke(view: View) {
        // navigation
        dialog.findNavController().navigate(
            DirectionsFactory.actionToSpecialDetail(
                dialog.args.podcast.specialId!!,
                // analytics
                "\u041a\u043d\u043e\u043f\u043a\u0430 \u00ab\u041c\u0435\u0433\u0430\u0441\u043e\u0432\u0435\u0442 \u043f\u043e \u0442\u0435\u043c\u0435\u00bb \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435 \u00ab\u041f\u043e\u0434\u043a\u0430\u0441\u0442\u044b\u00bb"
            )
        )
    }
}
