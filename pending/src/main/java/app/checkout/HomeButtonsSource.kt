package app.checkout

import app.resource.OrderSuspendBase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

class HomeButtonsSource(
    private val dao: HomeButtonsDao,
    private val limit: Int?,
    private val cityId: Long,
    private val storeId: Long?
) :
    OrderSuspendBase<HomeButton>() {
    override suspend fun refreshHomeButtons(): List<HomeButton> {
        // coroutineScope returns only after the dao fetch and any children it starts have
        // finished.
        return coroutineScope {
            dao.fetchItems(
                limit = limit,
                cityId = cityId,
                storeId = storeId
            )
        }
    }

    override fun observeHomeButtons(items: List<HomeButton>): Flow<List<HomeButton>> {
        // The items argument is not used; the flow reads from dao.homeButtonsDao, which
        // replaceHomeButtons also writes to.
        return dao.homeButtonsDao.findHomeButtons()
    }

    override suspend fun replaceHomeButtons(items: List<HomeButton>) {
        return dao.homeButtonsDao.replaceHomeButtons(items)
    }
}
