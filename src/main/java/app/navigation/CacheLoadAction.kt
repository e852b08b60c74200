package app.navigation

/**
 * Returns the current city from the regions repository's cities DAO.
 */
internal class CacheLoadAction(private val repository: NavigationViewModel) {
    suspend operator fun invoke(): Any? {
        // The result is untyped and may be null; callers must cast it.
        return repository.regionsRepository.citiesDao.getCurrentCity()
    }
}
