/*
 * Runs one of fifteen behaviours chosen by mode. The constructor fixes first and second, and each
 * call passes a value. Most branches append styled text to a SpanBuilder and return Unit. Modes 3,
 * 4 and 11 turn a repository flow into LiveData collected in the view model's scope. Mode 1
 * replaces cached rows in two transactions. Each branch casts first, second and value to the types
 * it expects, so the caller must pair a mode with matching objects, or the cast throws
 * ClassCastException.
 */
package app.checkout.ui

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.CallbackLambda
import app.common.appendElement
import app.common.appendText
import app.dao.CacheDao
import app.flow3.formatPriceExact
import app.home.EconomyViewHolder
import app.itemdetails.FontSpanStyler
import app.itemdetails.PropertyViewHolder
import app.items.top.FunctionObserver
import app.livedata.OneShotLiveData
import app.ordercancel.OrderCancelViewModel
import androidx.lifecycle.ViewModel
import app.repository.LookupRepository
import app.repository.LookupRequest
import app.repository.QueryRepository
import app.checkout.OrderRepository
import app.span.SpanBuilder
import com.google.mlkit.vision.barcode.common.Barcode
import com.quarovex.data.valueobject.BarcodeDecodeResult
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Economy
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemRating
import com.quarovex.data.valueobject.Pinnable
import com.quarovex.data.valueobject.Property
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreForControl
import com.quarovex.data.valueobject.StoreMappable
import com.quarovex.data.valueobject.StoreOfOrder
import com.quarovex.data.valueobject.Thanks
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import kotlinx.coroutines.Dispatchers
import notifications.section.SpanStyler

// Function object shared by several call sites; mode selects which behaviour runs.
class BindingLambda : (Any?) -> Any? {
    /**
     * Read only by invoke; any value outside 0 to 13 falls into the property-label branch at the
     * end.
     */
    @JvmField
    val mode: Int
    /**
     * What first and second hold depends on mode; a branch may read them in either order, as modes
     * 8 and 9 do.
     */
    @JvmField
    val second: Any?
    @JvmField
    val first: Any?

    constructor(pinnable: Pinnable, context: Context, mode: Int) {
        // The context goes into first and the pinnable into second, matching branches that read a
        // Context from first.
        this.mode = mode
        second = pinnable
        first = context
    }

    constructor(first: Any?, second: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
    }

    /**
     * Side-effect branches return Unit, modes 3, 4 and 11 return LiveData, and modes 6 to 10
     * return whatever their helper returns.
     */
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val context = first as Context
                val mappable = second as StoreMappable
                val span = value as SpanBuilder
                val resources = context.resources
                // Both strings test isAccessible == true, so a null flag picks the same text as
                // false.
                val title = resources.getString(
                    if (mappable.isAccessible == true) R.string.label_store_accessible_title_true
                    else R.string.label_store_accessible_title_false
                )
                // The title uses style 0 and the body uses style 1, with a newline between them.
                span.appendElement(title, SpanStyle(context, 0))
                span.append("\n")
                val body = context.getString(
                    if (mappable.isAccessible == true) R.string.label_store_accessible_body_true
                    else R.string.label_store_accessible_body_false
                )
                span.appendElement(body, SpanStyle(context, 1))
                return Unit
            }
            1 -> {
                // Replaces the stored rows: deletes all of them, then inserts the new list.
                val dao = first as CacheDao
                val list = second as List<*>
                val database = dao.database
                database.assertNotSuspendingTransaction()
                val deleteAllStatement = dao.deleteStatement
                // The acquired statement is released in the outer finally, so it goes back even
                // when the delete or the transaction throws.
                val statement = deleteAllStatement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    deleteAllStatement.release(statement)
                }
                // The insert commits in its own transaction after the delete has committed, not in
                // one combined transaction.
                database.assertNotSuspendingTransaction()
                database.beginTransaction()
                try {
                    dao.adviceDao.insert(list)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return Unit
            }
            2 -> {
                val callback = first as CallbackLambda
                val list = value as List<*>?
                if (!list.isNullOrEmpty()) {
                    val barcode = list.first() as Barcode
                    if (barcode.rawValue != null) {
                        val rawValue = barcode.rawValue!!
                        val format = barcode.format
                        // 16 is the Data Matrix format, everything else is treated as EAN
                        val type = if (format == 16) "dataMatrix" else "ean"
                        callback.invoke(BarcodeDecodeResult(rawValue, type))
                    }
                }
                return Unit
            }
            3 -> {
                val repository = first as QueryRepository
                val viewModel = second as ViewModel
                val query = value as String?
                val flow = repository.load(query!!)
                // Adding Dispatchers.IO to the view model's scope context collects on IO threads
                // and cancels collection when that scope ends.
                return flow.asLiveData(viewModel.viewModelScope.coroutineContext.plus(Dispatchers.IO))
            }
            4 -> {
                val viewModel = first as OrderCancelViewModel
                val orderId = second as Long?
                val text = value as String?
                val repository = viewModel.ordersRepository
                // A null orderId throws here, before cancelOrder is called; the call-time text is
                // passed through unchanged.
                val id = orderId!!
                val flow = repository.cancelOrder(id, OrderRepository.Scope.ORDERS, text, null)
                return flow.asLiveData(viewModel.viewModelScope.coroutineContext.plus(Dispatchers.IO))
            }
            5 -> {
                val resource = first as Resource<*>
                val activity = second as LocationCityActivity
                val city = resource.data as City?
                if (city != null) {
                    activity.viewModel.selectCity(city)
                }
                return Unit
            }
            6 -> return Item.appendPriceFrom(first as Context, second as Item, value as SpanBuilder)
            7 -> return ItemRating.appendRatingInfo(first as Context, second as ItemRating, value as SpanBuilder)
            8 -> return StoreForControl.buildPhotoLabel(second as StoreForControl, first as Context, value as SpanBuilder)
            9 -> return StoreOfOrder.buildBuildTimeSpan(second as StoreOfOrder, first as Context, value as SpanBuilder)
            // Returns null when getRatingSpan gives null, and otherwise returns the result of
            // appending the span to the builder.
            10 -> return (second as Thanks).getRatingSpan(first as Context)?.let { (value as SpanBuilder).append(it) }
            11 -> {
                val repository = first as LookupRepository
                val viewModel = second as ViewModel
                val query = value as String?
                val flow = LookupRequest(query, repository).asFlow()
                val data = flow.asLiveData(viewModel.viewModelScope.coroutineContext.plus(Dispatchers.IO))
                // Callers get this mediator, not the flow-backed LiveData; data reaches it only
                // through the source registered below.
                val result: MediatorLiveData<Any?> = OneShotLiveData()
                val callback = CallbackLambda(result, 12)
                result.addSource(data, FunctionObserver(callback))
                return result
            }
            12 -> {
                // Cancels a delayed block posted to the handler.
                val context = first as android.os.Handler
                val block = second as Runnable
                context.removeCallbacks(block)
                return Unit
            }
            13 -> {
                val holder = first as EconomyViewHolder
                val economy = second as Economy
                val span = value as SpanBuilder
                // isClients is checked first, so expanded matters only for non-client economies;
                // for example, isClients false and expanded true gives the home label.
                val label = holder.viewBinding.root.context.getString(
                    if (economy.isClients) R.string.label_clients_benefit
                    else if (holder.expanded) R.string.label_home_economy_label
                    else R.string.label_order_economy_label
                )
                span.appendText(label)
                span.append(" ")
                val amount = economy.economy
                val context = holder.viewBinding.root.context
                // The exact price is styled with style 4 of the holder's itemView.
                span.appendElement(formatPriceExact(amount, context), SpanStyler(holder.itemView, 4))
                return Unit
            }
            else -> {
                val property = first as Property
                val holder = second as androidx.recyclerview.widget.RecyclerView.ViewHolder
                val span = value as SpanBuilder
                // For example, a property named Color with value Red becomes "Color:" in style 0,
                // a space, then "Red" in style 1.
                val label = "%s:".format(property.name)
                span.appendElement(label, FontSpanStyler(holder, 0))
                span.append(" ")
                span.appendElement(property.value, FontSpanStyler(holder, 1))
                return Unit
            }
        }
    }
}
