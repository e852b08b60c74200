package app.itemdetails

import app.checkout.DeviceRegistrar
import app.dao.FeatureViewedDao
import kotlinx.coroutines.CoroutineScope

/** Whether a question about the item opens the question screen: not asked about in the last day (else the chat). */
class AskQuestionCheckCoroutine(private val viewModel: ItemDetailsViewModel) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = ItemChatRecentCheck(viewModel).check()
}

/** The items asked about are noted in the device's database, beside the features seen. */
val DeviceRegistrar.itemsChattedDao: FeatureViewedDao get() = appDao
val FeatureViewedDao.db get() = database
