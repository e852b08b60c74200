package app.checkout

import app.order.OrderSuspendBase
import com.quarovex.data.valueobject.HomeButton
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

class HomeButtonsSource(
    private val dao: DeviceRegistrar,
    private val limit: Int?,
    private val cityId: Long,
    private val storeId: Long?
) :
    OrderSuspendBase<HomeButton>() {
    override suspend fun load(): List<HomeButton> {
        // coroutineScope returns only after the dao fetch and any children it starts have
        // finished.
        return coroutineScope {
            dao.apiService.fetchMainMenu(
                limit,
                cityId,
                storeId
            ).items
        }
    }

    override fun flowFor(items: Any?): Flow<List<HomeButton>> {
        // The items argument is not used; the flow reads from dao.appDao, which
        // replaceHomeButtons also writes to.
        return dao.appDao.findHomeButtons()
    }

    override suspend fun handle(items: Any?) {
        @Suppress("UNCHECKED_CAST")
        return dao.appDao.replaceHomeButtons(items as List<HomeButton>)
    }
}
