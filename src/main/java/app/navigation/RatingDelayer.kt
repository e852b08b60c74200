/*
 * Waits for the delay an AppRating reports, read as seconds, so 5 waits five seconds. It then
 * returns the result of requestReview on owner.ratingSource.
 */
package app.navigation

import com.google.android.play.core.ktx.requestReview
import com.quarovex.data.valueobject.AppRating
import kotlin.time.Duration
import kotlinx.coroutines.delay

class RatingDelayer(val owner: NavigationViewModel){

    suspend fun delayAndRate(rating: AppRating): Any? {
        with(Duration) {
            rating.getDelay().seconds
        }.let {
            delay(it)
        }

        return owner.ratingSource.requestReview()
    }
}
