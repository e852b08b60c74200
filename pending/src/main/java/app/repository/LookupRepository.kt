package app.repository

/** A source that looks a query up in one request (run by [LookupRequest]). */
interface LookupRepository {
    suspend fun lookup(query: String?): Any?
}
