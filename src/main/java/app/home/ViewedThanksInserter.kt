/*
 * Inserts a ViewedThanks for the thanksId given at construction, through the thanksDao of the view
 * model's deviceRegistrar.
 */
package app.home

import com.quarovex.data.valueobject.ViewedThanks
import kotlinx.coroutines.CoroutineScope

class ViewedThanksInserter(
    val viewModel: HomeViewModel,
    val thanksId: Long,
) : suspend (CoroutineScope?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope?) {
        viewModel.deviceRegistrar.thanksDao.insert(
            ViewedThanks(thanksId)
        )
    }
}
