/*
 * Groups cart writes on CartDao so that deletes run before inserts and creation times come from
 * System.nanoTime().
 */
@file:JvmName("CartQueries")

package app.data.queries

import app.dao.CartDao
import com.quarovex.data.valueobject.CartItem

fun CartDao.clearCart() {
    deleteAllCartItems()
    deleteAllFavorites()
}

fun CartDao.replaceCartItems(list: List<CartItem>) {
    deleteCartItems()
    // Any createdAt values passed in are overwritten with the current nanoTime.
    insertCartItems(list.map { it.copy(createdAt = System.nanoTime()) })
}

fun CartDao.addCartItem(itemId: Long, quantity: Int, checked: Boolean) {
    // сохраняет время добавления, если товар уже есть в корзине
    addCartItem(itemId, quantity, checked, getCartItemCreatedAt(itemId) ?: System.nanoTime())
}
