package app.inject.factories

import app.checkout.CartSyncManager
import app.cart.observeAllFavoriteItems
import com.quarovex.data.valueobject.City
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class SpecialIdCodeFilter(private val kind: Int, private val owner: Any) : suspend (FlowCollector<Any?>, Any?, Any?, Any?) -> Unit {
    // Kind 0 receives (Unit, id, code), any other kind receives (id, code, Unit).
    override suspend fun invoke(collector: FlowCollector<Any?>, first: Any?, second: Any?, third: Any?) {
        when (kind) {
            0 -> {
                val id = second as Long?
                val code = third as String?
                val viewModel = owner as SpecialsViewModel
                // With neither id nor code, nothing is emitted. Otherwise a missing id is passed
                // as Long.MIN_VALUE and a missing code as "-". A sign-in or sign-out and a new
                // city ask again.
                collector.emitAll(if (id == null && code == null) emptyFlow() else viewModel.specialsRepository.accountRepository.observe().combine(viewModel.specialsRepository.citiesDao.observeCurrentCity().filterNotNull()) { account, city -> viewModel.specialsRepository.getSpecialDetailed((city as City).code, id ?: Long.MIN_VALUE, code ?: "-") })
            }
            else -> {
                val id = first as Long?
                val code = second as String?
                val manager = owner as CartSyncManager
                // flatMapLatest drops the previous favorites subscription whenever the city
                // changes. A favourite kept on the device answers by id; otherwise the shop is
                // asked for the item (by id, or by code).
                collector.emitAll(if (id == null && code == null) emptyFlow() else manager.citiesDao.observeCurrentCity().filterNotNull().flatMapLatest { city -> manager.observeAllFavoriteItems().combine(manager.accountRepository.observe()) { favorites, account -> favorites.firstOrNull { item -> id != null && item.itemId == id }?.isDeleted == false || manager.getItem(id ?: Long.MIN_VALUE, code ?: "-", (city as City).id, true)?.isFavorite == true } })
            }
        }
    }
}
