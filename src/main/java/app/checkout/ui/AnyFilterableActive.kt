/*
 * Suspending predicate that is true when any filter reports isComputing; an empty list gives
 * false.
 */
package app.checkout.ui

import com.quarovex.data.valueobject.CheckFilterable

class AnyFilterableActive : suspend (List<CheckFilterable>) -> Boolean {
    override suspend fun invoke(filters: List<CheckFilterable>): Boolean = filters.any { it.isComputing }
}
