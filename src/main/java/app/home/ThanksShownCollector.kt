/*
 * Unpacks each emitted pair of thanks and Int and passes both to the fragment's onThanksClick.
 */
package app.home

import com.quarovex.data.valueobject.Thanks
import com.quarovex.saas.ma.ui.home.HomeFragment

class ThanksShownCollector(
    val fragment: HomeFragment,
) : suspend (Pair<Thanks, Int>) -> Unit {
    override suspend fun invoke(
        pair: Pair<Thanks, Int>,
    ) {
        val (thanks, message) = pair
        fragment.onThanksClick(thanks, message)
    }
}
