package app.order

import api.ApiService
import app.dao.ClientDao
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the client gets the order by email: a client with a notification email does. */
fun ClientDao.getWantsEmail(): Flow<List<Boolean>> = observeClient().map { listOf(it?.notificationEmail != null) }

/** A parameter's value as a number; none, or one that is no number, gives null. */
fun Resource<Parameter>.asFloat(): Float? = data?.value?.toFloatOrNull()

/** Follows the order's status: the server sends its changes to the tracker. */
suspend fun ApiService.trackOrderStatus(orderId: Long) = subscribeOrderTracker(orderId)
