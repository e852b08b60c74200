/*
 * Packs several parameterless actions into one function object: the constructor stores two untyped
 * references and a selector, and invoke casts them to the types that selector expects. Selector 0
 * navigates from the items-sharing dialog to checkout for an item, 1 and 2 build state holders,
 * and any other value runs an HTTP/2 frame-reading loop. A mismatch between selector and argument
 * types fails with ClassCastException only when invoke runs, not at construction.
 */
package app.shared.items

import androidx.navigation.fragment.findNavController
import app.checkout.CartRepository2
import app.checkout.ItemOffersLambda
import app.checkout.MetaStateHolder
import app.checkout.SearchPageLambda
import app.paging.FlowStateHolder
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.ActionToUniqueCheckout
import com.quarovex.saas.ma.ui.items_shared.ItemsSharedDialog
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Reader
import java.io.IOException

// Действия без аргументов, выбираемые по taskId.
class ActionTask(private val handler: Any?, private val group: Any?, private val taskId: Int) : () -> Any? {
    override fun invoke(): Any? = when (taskId) {
        // Passes the item's id and type to the checkout direction, along with a fixed Russian
        // label naming the pre-order button on the sharing screen.
        0 -> {
            (handler as ItemsSharedDialog).findNavController().navigate(
                ActionToUniqueCheckout((group as Item).id, group.type, "Кнопка «Предзаказ» в карточке товара на экране «Шэринг товаров»")
            )
        }
        1 -> FlowStateHolder(handler as SearchPageLambda, group as MutableStateFlow<*>)
        2 -> MetaStateHolder(handler as CartRepository2, group as ItemOffersLambda, null, 14)
        // Читает кадры HTTP/2 до конца, затем закрывает соединение с кодами ошибок по результату.
        else -> (group as Http2Connection).let { handler2 ->
            var errorCode: ErrorCode = ErrorCode.INTERNAL_ERROR
            // Both codes start as INTERNAL_ERROR, so a non-IO Throwable closes the connection with
            // that code for the connection and its streams before rethrowing.
            var errorCode2: ErrorCode = errorCode
            var iOException: IOException? = null
            try {
                // The first read, with the flag set to true, must yield the preface; a false
                // result is turned into an IOException, which the catch below maps to
                // PROTOCOL_ERROR.
                if ((handler as Http2Reader).nextFrame(true, this)) {
                    // Reads frames until the reader reports none are left; a clean end gives
                    // NO_ERROR for the connection and CANCEL for its streams.
                    while (handler.nextFrame(false, this)) {
                    }
                    errorCode = ErrorCode.NO_ERROR
                    errorCode2 = ErrorCode.CANCEL
                } else {
                    throw IOException("Required SETTINGS preface not received")
                }
            } catch (e: IOException) {
                // The exception is kept as the cause passed to close below.
                iOException = e
                errorCode = ErrorCode.PROTOCOL_ERROR
                errorCode2 = ErrorCode.PROTOCOL_ERROR
            } catch (th: Throwable) {
                // The connection and reader are closed on this path as well, before the original
                // Throwable is rethrown.
                handler2.close(errorCode, errorCode2, iOException)
                (handler as Http2Reader).closeQuietly()
                throw th
            }
            // The normal and IOException paths both end here and close the connection with the
            // codes chosen above.
            handler2.close(errorCode, errorCode2, iOException)
            (handler as Http2Reader).closeQuietly()
        }
    }

    /**
     * The arguments are swapped, so frameReader becomes handler and the connection becomes group;
     * selector 3 picks the else branch.
     */
    constructor(handler: Http2Connection, frameReader: Http2Reader) : this(frameReader, handler, 3)
}
