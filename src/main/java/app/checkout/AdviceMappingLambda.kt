/*
 * Sets each advice's viewed flag from the owner's DAO, with one suspending lookup per item.
 */
package app.checkout

import com.quarovex.data.valueobject.Advice

class AdviceMappingLambda(
    private val owner: AdviceFavoriteUseCase
) {
    suspend operator fun invoke(adviceList: List<Advice>): List<Advice> {
        for (advice in adviceList) {
            val viewed = owner.advicesDao.isViewed(advice.id)
            advice.isViewed = viewed
        }
        // The same list it was given comes back, now changed in place; an empty list comes back
        // empty.
        return adviceList
    }
}
