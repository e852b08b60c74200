/*
 * Builds the city picker's state from coroutine flows. The region list from RegionsResource is
 * filtered again whenever filter or previous changes. historyItems joins that filtered result with
 * the saved city history read from Room. A chosen city goes through eventsChannel into messages,
 * which runs the repository update. All three flows run on Dispatchers.IO in viewModelScope and
 * stop two milliseconds after their last subscriber leaves.
 */
package app.citychoose.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.checkout.CityHistoryMapper
import app.checkout.CityRepository
import app.checkout.RegionsResource
import app.dao.CityQueryCallable
import app.order.stores.CitiesFilterFlow
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

/**
 * Данные выбора города
 */
class CityHistoryViewModel(
        val regionsRepository: CityRepository
) : ViewModel() {

    /**
     * Search text; the empty string makes FilterRegionsLambda pass the regions through unfiltered.
     */
    val filter = MutableStateFlow("")

    /**
     * Only its changes matter: bumping it runs the filter again on the same text and data.
     */
    val previous = MutableStateFlow(0)
    /**
     * With no subscriber, emit returns at once and the city is dropped, so chooseCity only has an
     * effect while messages is being collected.
     */
    private val eventsChannel = MutableSharedFlow<Any>(extraBufferCapacity = 5)

    /**
     * Регионы, отфильтрованные по строке поиска
     */
    val resources = combineTransform(
        previous,
        filter,
        RegionsResource(regionsRepository, 5).asFlow(),
        FilterRegionsLambda()
    )
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(2), Resource.loadingWithoutData())

    /**
     * История по фильтру
     */
    val historyItems = combineTransform(
        resources,
        regionsRepository.citiesDao.let { dao ->
            // Observes the city history table, newest entries first
            val query = RoomSQLiteQuery.acquire("SELECT * FROM city_history ORDER BY saved_at DESC", 0)
            // Room runs the query again after every write to city_history, so the history follows
            // changes without a manual reload.
            CoroutinesRoom.createFlow(dao.database, false, arrayOf("city_history"), CityQueryCallable(dao, query, 2))
        }.map(CityHistoryMapper(2)),
        CitiesFilterFlow(2),
    ).stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(2), null)

    /**
     * transformLatest cancels an unfinished update when another city arrives; with replay 0, late
     * collectors miss earlier outcomes.
     */
    val messages = eventsChannel
        .transformLatest { emitAll(regionsRepository.updateCity(it as City)) }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(2), 0)

    /** The city stored before this choice, if any. */
    suspend fun getSavedCity(): City? = withContext(Dispatchers.IO) { regionsRepository.citiesDao.getCurrentCity() }

    /** Stores [city] as the current one; the outcome comes through [messages]. */
    suspend fun chooseCity(city: City) = eventsChannel.emit(city)
}
