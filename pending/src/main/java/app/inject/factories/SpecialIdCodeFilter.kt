package app.inject.factories

import app.checkout.CartSyncManager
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
                // changes. id is matched before code, and getItem is asked only when no cached
                // favorite is set.
                collector.emitAll(if (id == null && code == null) emptyFlow() else manager.citiesDao.observe().filterNotNull().flatMapLatest { city -> manager.favoritesDao.observeFavorites(city.code).combine(manager.accountDao.observeFlow()) { favorites, account -> favorites.firstOrNull { item -> if (id != null) item.id == id else if (code != null) item.code == code else false }?.isFavorite == true || manager.getItem(id ?: Long.MIN_VALUE, code ?: "-", city.code, true)?.isFavorite == true } })
            }
        }
    }
}
