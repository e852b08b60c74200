/*
 * Runs one of four client-related API calls chosen by mode, then hands the result on in consume.
 * Modes 0 to 2 need owner to be an AppComponent and any other mode needs a CityItemsSource, or the
 * cast fails.
 */
package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Client

class ClientRequest(
    private val mode: Int,
    private val owner: Any,
    private val first: String?,
    private val second: String?
) : SuspendAction<Any?>() {

    /**
     * Same as the primary constructor, but with mode taken last.
     */
    constructor(
        owner: AppComponent,
        first: String?,
        second: String?,
        mode: Int
    ) : this(mode, owner, first, second)

    override suspend fun execute(): Any? {
        return when (mode) {
            0 -> {
                (owner as AppComponent).api.changeClientPassword(first, second)
                // The password change result is discarded, so this mode yields Unit.
                Unit
            }
            1 -> (owner as AppComponent).api.confirmPasswordReset(first, second)
            2 -> {
                // Only supplied fields are sent; an empty value is sent as null.
                val fields = LinkedHashMap<String, Any?>().apply {
                    // For example, first = "" and second = null give {name=null} with no phone
                    // key.
                    if (first != null) this["name"] = first.takeIf { it.isNotEmpty() }
                    if (second != null) this["phone"] = second.takeIf { it.isNotEmpty() }
                }
                (owner as AppComponent).api.updateClient(fields)
            }
            else -> {
                val fields = LinkedHashMap<String, Any?>().apply {
                    this["barcode"] = first
                    this["type"] = second
                }
                (owner as CityItemsSource).apiService
                    .searchCompatibilityByBarcode(fields).data
            }
        }
    }

    /**
     * Only mode 2 stores the returned Client locally; results of the other modes go to the base
     * handling.
     */
    override suspend fun consume(result: Any?) {
        when (mode) {
            2 -> {
                (owner as AppComponent).clientDao.save(result as Client)
            }
            else -> super.consume(result)
        }
    }
}
