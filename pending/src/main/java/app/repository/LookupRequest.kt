package app.repository

import app.action.SuspendAction

/** One lookup of [query] in [repository], run as a flow of Resource states. */
class LookupRequest(private val query: String?, private val repository: LookupRepository) : SuspendAction<Any?>() {
    override suspend fun execute(): Any? = repository.lookup(query)
}
