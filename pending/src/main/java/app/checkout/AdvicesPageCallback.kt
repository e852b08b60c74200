package app.checkout

import com.quarovex.data.valueobject.Advice

/** What a loaded page of advices goes through before it shows: each advice marked viewed or not. */
class AdvicesPageCallback(private val useCase: AdviceFavoriteUseCase) : suspend (List<Any>) -> List<Any> {
    override suspend fun invoke(items: List<Any>): List<Any> =
        items.onEach { if (it is Advice) it.isViewed = useCase.advicesDao.isViewed(it.id) }
}
