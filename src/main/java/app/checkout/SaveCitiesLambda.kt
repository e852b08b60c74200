/*
 * Inserts every given value through the order repository's DAO.
 */
package app.checkout

class SaveCitiesLambda(
    private val owner: OrderRepository
) {
    suspend operator fun invoke(
        value: List<Any?>
    ) {
        owner.ordersDao.insertAll(value)
    }
}
