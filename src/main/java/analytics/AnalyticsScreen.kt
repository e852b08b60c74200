package analytics

/** A screen as analytics and the chat name it: its title, a name and the attributes of its state. */
interface AnalyticsScreen {
    val screenTitle: String
    val primaryName: String?
    suspend fun fetchData(): Any?
}
