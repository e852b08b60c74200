/*
 * Maps Long ids to objects under a lock. Ids start at 1, grow by one per add and are never reused,
 * and getObject throws NullPointerException for an unknown or removed id.
 */
package ru.alneria.sdk

internal class ReferenceManager {
    private var maxId = 0L
    private val objects = HashMap<Long, Any>()

    @Synchronized
    fun addObject(value: Any): Long {
        maxId += 1
        objects[maxId] = value
        return maxId
    }

    @Synchronized
    fun getObject(id: Long): Any {
        return objects[id]!!
    }

    @Synchronized
    fun removeObject(id: Long) {
        objects.remove(id)
    }
}
