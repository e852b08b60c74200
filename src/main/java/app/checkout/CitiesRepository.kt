package app.checkout

import api.ApiService
import app.dao.CurrentCityDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import app.action.SuspendAction
import com.quarovex.data.valueobject.Dialog
import com.quarovex.data.valueobject.Resource

/**
 * Kind 0 of StoreRequest uses apiService to send dialog messages.
 */
class CitiesRepository(
    val citiesDao: CurrentCityDao,
    val apiService: ApiService,
) {

    val countState: MutableStateFlow<Int> = MutableStateFlow(0)

    /** The client's dialogs with manufacturers (their unread counts go to the menu): loading, then the list or the error. */
    fun observeDialogs(): Flow<Resource<List<Dialog>>> =
        object : SuspendAction<List<Dialog>>() {
            override suspend fun execute(): List<Dialog> = apiService.fetchDialogs().items
        }.asFlow()

}
