/*
 * Contract for a source of two optional names and a suspending, untyped data fetch.
 */
package app.analytics4

interface TokenProvider {
    val primaryName: String?
    val secondaryName: String?

    suspend fun fetchData(): Any?
}
