/*
 * Tells whether the items DAO's total quantity is greater than zero.
 */
package app.ordersuccess

class ItemsCountChecker(private val viewModel: OrderSuccessViewModel) {

    fun hasItems(): Boolean {
        return viewModel.itemsRepository.itemsDao.getTotalQuantity() > 0
    }

}
