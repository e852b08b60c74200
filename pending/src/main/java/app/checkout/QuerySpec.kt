package app.checkout

/** A live query of the local database: [type] 0 the week's notifications (owner DeviceRegistrar), any other the client (owner SessionRepository). */
class QuerySpec(val owner: Any, val type: Int)
