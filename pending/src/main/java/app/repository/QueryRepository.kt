package app.repository

import kotlinx.coroutines.flow.Flow

/** A source that answers a query with a flow of its results (BindingLambda's query kind). */
interface QueryRepository {
    fun load(query: String): Flow<Any?>
}
