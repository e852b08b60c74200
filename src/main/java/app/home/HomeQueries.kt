package app.home

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.action.SuspendAction
import app.checkout.AdviceFavoriteUseCase
import app.checkout.CartSyncManager
import app.checkout.CityDataSource
import app.checkout.DeviceRegistrar
import app.checkout.OrderRepository
import app.checkout.ParameterRepository
import app.goods.ui.GoodsPagingSource
import com.quarovex.data.valueobject.Advice
import com.quarovex.data.valueobject.Goods
import com.quarovex.data.valueobject.HomeButton
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.LastViewedItem
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/*
 * The repository reads the home screen's view model makes (HomeViewModel), each one request of the
 * shop API run as a flow of Resource states.
 */

internal fun <T> request(block: suspend () -> T): Flow<Resource<T>> =
    object : SuspendAction<T>() {
        override suspend fun execute(): T = block()
    }.asFlow()

/** The top advices; loaded again when the signed-in owner changes (favourite marks are per owner). */
fun AdviceFavoriteUseCase.observeAdvices(hasAccount: Boolean): Flow<Resource<List<Advice>>> =
    request { api.fetchTopAdvices().items.onEach { it.isViewed = advicesDao.isViewed(it.id) } }

/** The client's orders shown on the home screen. */
fun OrderRepository.observeOrders(): Flow<Resource<List<Order>>> = request { apiService.fetchMainOrders().items }

/** The home buttons of the current city, for the store the app came from and the feature seen last. */
fun DeviceRegistrar.observeFeature(lastFeatureId: Any?, vendorId: Int?): Flow<Resource<List<HomeButton>>> =
    request { apiService.fetchMainMenu(vendorId, citiesDao.getCurrentCityId() ?: 0L, lastFeatureId as Long?).items }

/** The parameters changed since the given version. */
fun ParameterRepository.observeParameters(version: Long): Flow<Resource<List<Parameter>>> =
    request { apiService.fetchParameters(version, null, null, null, 100).items }

/** The city's goods, 5 a page. */
fun CityDataSource.pagingData(cityId: Any): Flow<PagingData<Goods>> =
    Pager(PagingConfig(pageSize = 5, initialLoadSize = 5)) { GoodsPagingSource(apiService, cityId as Long, MutableStateFlow(false)) }.flow

private suspend fun CartSyncManager.cityItems(cityId: Any?, fetch: suspend (MutableMap<String, Any>) -> List<Item>): List<Item> {
    val params = mutableMapOf<String, Any>("city_id" to (cityId as Long? ?: citiesDao.getCurrentCityId() ?: 0L))
    return enrichItems(fetch(params))
}

/** The current city's top items; [request] only asks again. */
fun CartSyncManager.observeItems(request: Int): Flow<Resource<List<Item>>> =
    request { cityItems(null) { apiService.fetchTopItems(it).items } }

/** The items the client ordered before, in the city; asked again when the orders or the cart change. */
fun CartSyncManager.observeOrderedItems(cityId: Any?, orders: Any?, cart: Any?): Flow<Resource<List<Item>>> =
    request { cityItems(cityId) { apiService.fetchMainOrderedItems(it).items } }

/** The city's items whose price dropped. */
fun CartSyncManager.observeStoreItems(cityId: Any): Flow<Resource<List<Item>>> =
    request { cityItems(cityId) { apiService.fetchAvailabilityDropItems(it).items } }

/** The items viewed last, as the shop sends them for the city. */
@Suppress("UNCHECKED_CAST")
fun CartSyncManager.observeLastViewedItems(cityId: Any, lastViewed: Any?): Flow<Resource<List<Item>>> =
    request {
        val ids = (lastViewed as List<LastViewedItem>).map { it.itemId }
        cityItems(cityId) { it["item_ids"] = ids; apiService.fetchMainViewedItems(it).items }
    }

/** The recommendations for the city, as one page. */
fun CartSyncManager.recommendedPagingData(cityId: Any): Flow<PagingData<Item>> = flow {
    emit(PagingData.from(cityItems(cityId) { apiService.fetchFavoritesRecommendations(it).items }))
}

/** One item with its cart state. */
fun CartSyncManager.observeItem(id: Long): Flow<Resource<Item?>> =
    request {
        val params = mutableMapOf<String, Any>("city_id" to (citiesDao.getCurrentCityId() ?: 0L), "id" to id, "add_age_sticker" to true)
        apiService.fetchItemDetails(params).element?.also { applyCartState(it) }
    }
