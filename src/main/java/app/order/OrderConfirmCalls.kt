package app.order

import api.ApiService
import app.checkout.OrderCheckRepository
import app.checkout.OrderRepository
import app.checkout.PlaceOrderAction
import app.checkout.StockCheckRepository
import app.common.roundToWhole
import app.dao.ClientDao
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Economy
import com.quarovex.data.valueobject.OrderItem
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.OrderingResult
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.math.RoundingMode

/** Whether the client gets the order by email: a client with a notification email does. */
fun ClientDao.getWantsEmail(): Flow<List<Boolean>> = observeClient().map { listOf(it?.notificationEmail != null) }

/** A parameter's value as a number; none, or one that is no number, gives null. */
fun Resource<Parameter>.asFloat(): Float? = data?.value?.toFloatOrNull()

/** Follows the order's status: the server sends its changes to the tracker. */
suspend fun ApiService.trackOrderStatus(orderId: Long) = subscribeOrderTracker(orderId)

/**
 * Places the order of this store's check for the contacts the confirmation was given (else the client
 * on file: the account's name, phone and email), through the endpoint of the order's type.
 */
fun OrderRepository.submitOrder(check: Check, type: OrderType, needVerification: Boolean, orderUuid: String): Flow<Resource<OrderingResult>> = flow {
    val client = clientDao.client
    val typed = orderClient
    emitAll(PlaceOrderAction(orderUuid, null, this@submitOrder, check, typed?.name ?: client?.name.orEmpty(), typed?.phone ?: client?.phone.orEmpty(), typed?.email ?: client?.profileEmail, type).asFlow())
}

/** The order's first placed order: the one the tracker follows. */
val OrderingResult.id: Long get() = getOrders().first().id

/** The store's check again, from the warehouse, for the lines it can give. */
fun StockCheckRepository.requestAvailableProducts(check: Check): Flow<Resource<Check>> = flow {
    emit(Resource.loading(check))
    emit(try {
        val cityId = citiesDao.currentCityId ?: throw IllegalStateException("No current city")
        val lines = check.positiveItems.map { CartItem(it.id, it.availableQuantity).toStockLine() }
        Resource.success(submitStockCheck(cityId, check.store.id, lines, null).list?.firstOrNull { it.store.id == check.store.id } ?: check)
    } catch (e: Exception) {
        Resource.error(e)
    })
}

/** The store's check counted again for its lines; the benefit asked for is not sent: the check request has no field for it. */
suspend fun OrderRepository.calculateOrder(check: Check, benefit: String): Check {
    val cityId = citiesDao.currentCityId ?: throw IllegalStateException("No current city")
    val lines = check.positiveItems.map { CartItem(it.id, it.availableQuantity) }
    return buildOrderCheck(cityId, check.store.id, lines, null, null, false, null).list?.firstOrNull { it.store.id == check.store.id } ?: check
}

/** A cart line as a line of the warehouse's check. */
internal fun CartItem.toStockLine() =
    OrderItem(itemId, null, OrderType.STOCK, null, null, null, quantity, null, quantity, null, null, null)

/** The store's check again for the line whose rest the warehouse (Protek) has to confirm. */
fun OrderCheckRepository.requestProductRest(check: Check): Flow<Resource<Check>> = flow {
    emit(Resource.loading(check))
    emit(try {
        val cityId = citiesDao.currentCityId ?: throw IllegalStateException("No current city")
        val item = check.items.first()
        Resource.success(checkUniqueItemOrder(cityId, check.store.id, item.id, item.requestedQuantity ?: item.availableQuantity, OrderType.STOCK, null)
            .list?.firstOrNull { it.store.id == check.store.id } ?: check)
    } catch (e: Exception) {
        Resource.error(e)
    })
}

/** The saving that the benefit percent gives on the check's amount, as the economy row shows it (none under 30). */
fun Check.toBenefitCalculatorState(benefitPercent: Float?): Economy? {
    val economy = amount * (benefitPercent ?: 0f) / 100
    return if (economy < 30.0) null else Economy(economy.roundToWhole(RoundingMode.UP), false)
}
