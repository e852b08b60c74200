/*
 * Maps an untyped argument to a result chosen by `kind`: each branch casts the value to the type
 * it expects and returns a Boolean check, a coordinate string, empty preferences, a dispatcher
 * lookup, the value itself or Unit. Several kinds repeat the same mapping. A value of the wrong
 * type for the chosen kind throws ClassCastException. Any kind above 26 trims the string and
 * escapes it as a regex literal.
 */
package app.flow

import android.view.MenuItem
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.PreferencesFactory
import androidx.work.impl.utils.PreferenceUtils
import app.ui.ConfirmResult
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.StoreForControl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import ru.alneria.sdk.coordinates.GeoPoint

// One function object shared by several call sites; [kind] selects the mapping.
class ConditionMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0-> { (value as MenuItem).isVisible }
        1-> { (value as Check).isAllItemsAvailable() }
        // True only when all items are available and the store has a non-null distance value.
        2-> { with(value as Check) { isAllItemsAvailable() && store.distance?.value != null } }
        3-> { (value as Check).isAllItemsAvailable() }
        4-> { value == null}
        5-> { (value as MenuItem).isVisible }
        6-> { (value as MenuItem).isVisible }
        7-> {
            // The corruption exception is only cast, and corrupted data is replaced by an empty
            // preferences object.
            value as CorruptionException
            PreferencesFactory.createEmpty()
        }
        // Kinds 8 and 9 give "latitude,longitude", while kind 10 swaps the order; latitude 55.7
        // and longitude 37.6 give "55.7,37.6" here and "37.6,55.7" for kind 10.
        8-> { with(value as GeoPoint){"${latitude.value},${longitude.value}"} }
        9-> { with(value as GeoPoint){"${latitude.value},${longitude.value}"} }
        10-> { with(value as GeoPoint){"${longitude.value},${latitude.value}"} }
        11-> {
            // Kind 11 accepts a null string, but kind 26 casts to non-null String and throws on
            // null.
            value as String?
            Unit
        }
        12-> { (value as MenuItem).isVisible }
        13-> { (value as MenuItem).isVisible }
        14-> { PreferenceUtils.a(value as Long?)}
        15-> { with(value as Check){ store.isWorkingNow == true}}
        16-> { with(value as Check){ store.hasDelivery }}
        17-> { with(value as Check){ isAllItemsAvailable() }}
        18-> { with(value as Check){ store.isFavorite == true}}
        19-> { with(value as StoreForControl){totalImages == null} }
        20-> {
            val status = (value as ConfirmResult).status
            // True only for status 0 or 6; every other status gives false.
            status == 0 || status == 6
        }
        21-> { (value as MenuItem).isVisible }
        // The safe cast returns null when the element is not a dispatcher instead of throwing.
        22-> { (value as CoroutineContext.Element) as? CoroutineDispatcher }
        23-> { (value as CoroutineContext.Element) as? ExecutorCoroutineDispatcher }
        24-> { value }
        25-> { (value as MenuItem).isVisible }
        26-> {
            value as String
            Unit
        }
        else-> { Regex.escape((value as String).trim()) }
    }
}
