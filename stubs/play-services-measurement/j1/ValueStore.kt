// Stand-ins for the measurement library's internals (not served), which the
// merged app.dao.RoomQueryCallable reads: the store of measured values (none are kept here) and the
// wrapper it returns a read value in.
package j1

class ValueStore {
    /** The value stored under [key]: none. */
    fun read(key: String): Any? = null
}

class StoredValue(@JvmField val value: Any?)
