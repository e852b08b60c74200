package app.analytics

import app.cart.ViewDataMappers
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.City

// The screen-data maps under the names the stock stores screen imports them by; ViewDataMappers builds them.

fun cityToMap(city: City) = ViewDataMappers.cityToMap(city)

fun cartItemsToMaps(items: List<CartItem>) = ViewDataMappers.cartItemsToMaps(items)

fun List<CheckFilterable>.checkFilterLabels() = ViewDataMappers.checkFilterLabels(this)

fun CheckFilterable.checkFilterableLabel() = ViewDataMappers.checkFilterableLabel(this)
