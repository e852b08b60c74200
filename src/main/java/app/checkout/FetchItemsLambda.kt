/*
 * Calling an instance fetches the main menu for its store, city and section and returns only its
 * items.
 */
package app.checkout

class FetchItemsLambda(private val repository: AppRepository, private val storeId: Int?, private val cityId: Long, private val sectionId: Long?) {
    suspend operator fun invoke() = repository.api.fetchMainMenu(storeId, cityId, sectionId).items
}
