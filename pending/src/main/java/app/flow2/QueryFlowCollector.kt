package app.flow2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.checkout.DeviceRegistrar
import app.checkout.QuerySpec
import app.checkout.SessionRepository
import app.dao.RoomQueryCallable
import app.dao.SingleRowQueryCallable
import app.order.flow.FlowMapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Live-Flow из Room DAO, пересылаемый в текущий коллектор.
 *
 * Два варианта по типу запроса:
 *  - 0:      уведомления за последние 7 дней
 *  - прочие: клиент, LIMIT 1
 *
 * `CoroutinesRoom.createFlow` запускает SQL при подписке и пере-запускает
 * на каждой записи в указанные таблицы.
 */
suspend fun FlowCollector<*>.queryFlowCollector(candidate: QuerySpec) {
    // Type 0 selects notifications; every other value, including unknown ones, falls to the client
    // query.
    val flow: Flow<*> = when (candidate.type) {
        0 -> {
            // Throws ClassCastException if the owner for type 0 is not a DeviceRegistrar.
            val dao = (candidate.owner as DeviceRegistrar).notificationsDao
            // created_at is in milliseconds, hence the division by 1000 before 'unixepoch'; the
            // 7-day cutoff is recomputed on every re-run.
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM notifications WHERE datetime(created_at / 1000, 'unixepoch') > datetime('now', '-7 day') ORDER BY created_at DESC",
                0
            )
            // The table list must name every table the query reads, or writes there will not
            // re-run it.
            CoroutinesRoom.createFlow(dao.database, false, arrayOf("notifications"), RoomQueryCallable(dao, query, 3))
        }
        else -> {
            val dao = (candidate.owner as SessionRepository).clientDao
            val query = RoomSQLiteQuery.acquire("SELECT * FROM client LIMIT 1", 0)
            CoroutinesRoom.createFlow(dao.database, false, arrayOf("client"), SingleRowQueryCallable(dao, query, 0))
        }
    }
    // Suspends for as long as the live flow keeps emitting.
    @Suppress("UNCHECKED_CAST")
    flow.collect(FlowMapCollector(this as FlowCollector<Any?>, 4))
}

/** The live query of [spec] as a flow body: `flow(QueryFlowCollector(spec, null))`. */
class QueryFlowCollector(private val spec: QuerySpec, continuation: Any?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.queryFlowCollector(spec)
}
