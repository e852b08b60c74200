@file:JvmName("CityHistoryQueries")

package app.data.queries

import app.dao.CurrentCityDao
import com.quarovex.data.valueobject.CityHistory

fun CurrentCityDao.saveCityHistory(history: CityHistory) {
    // Below five stored rows the new entry is simply appended.
    val count = getCityHistoryCount()
    // при пяти записях история очищается перед добавлением новой
    if (count >= 5) deleteCityHistory()
    insertCityHistory(history)
}
