package ui

import android.util.Log
import java.util.ArrayList
import java.util.Collections

/** Holds the rollout assignments. */
class RolloutRoutes(routes: ArrayList<Any>) {
    /**
     * The list passed in is stored as is, not copied, so changes made to it elsewhere show up
     * here.
     */
    val routes: ArrayList<Any> = routes

    /** Maximum number of rollouts kept; 128 when created without a list. */
    var maxEntries = 0

    /** Returns an unmodifiable copy of the rollouts. */
    @Synchronized
    fun getSnapshot(): List<Any> {
        // The copy is taken under the lock, so callers can iterate it while replaceAll runs.
        return Collections.unmodifiableList(ArrayList<Any>(routes))
    }

    /** True when more rollouts are held than [maxEntries] allows. */
    fun hasRoom(): Boolean {
        return maxEntries < routes.size
    }

    /**
     * Replaces the current rollouts with [list], keeping only its first [maxEntries] entries.
     */
    @Synchronized
    fun replaceAll(list: List<Any>): Boolean {
        // Old entries are dropped first, so old and new rollouts are never mixed; the returned
        // value is addAll's result.
        routes.clear()
        return if (list.size > maxEntries) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored " + "0" + " entries when adding rollout assignments. Maximum allowable: " + maxEntries,
                null
            )
            // For example, with maxEntries 128 and 200 entries, indices 0 to 127 are kept.
            routes.addAll(list.subList(0, maxEntries))
        } else {
            routes.addAll(list)
        }
    }

    /**
     * The primary constructor leaves maxEntries at 0, so replaceAll keeps nothing until maxEntries
     * is set.
     */
    constructor() : this(ArrayList()) {
        maxEntries = 128
    }
}
