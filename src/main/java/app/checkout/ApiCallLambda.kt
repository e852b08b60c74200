/*
 * Runs one of five API calls chosen by caseId, casting input and owner to whatever that case
 * needs; a mismatched type throws ClassCastException before any request is sent.
 */
package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.ItemReview

class ApiCallLambda(
    val input: Any?,
    val owner: Any?,
    val caseId: Int
) : SuspendAction<Any?>() {

    override suspend fun execute(): Any? = when (caseId) {

        0 -> {
            val paramMap = mutableMapOf<String, Any?>()
            paramMap["list"] = input as List<*>
            val apiService = (owner as DeviceRegistrar).apiService
            apiService.let { it.updateNotificationsSettings(paramMap).element }
        }

        1 -> {
            val otzv = input as ItemReview
            // Flips the current like state; the count and flag change only after sendFeedbackLike
            // returns, so a failing call leaves the review as it was. For example, selected with 5
            // likes becomes unselected with 4.
            val liked = !otzv.likes.isSelected
            val apiService = (owner as CartSyncManager).apiService
            apiService.sendFeedbackLike(otzv.id, liked)
            if (liked) otzv.likes.quantity = otzv.likes.quantity + 1
            else otzv.likes.quantity = otzv.likes.quantity - 1
            otzv.likes.isSelected = liked
            otzv
        }

        2 -> {
            val check = input as Check
            val apiService = (owner as OrderRepository).apiService
            // apply returns the same Check, now holding the store's orders.
            check.apply {
                orders =
                    apiService.fetchStoreOrders(
                        store.id
                    ).items
            }
        }

        3 -> {
            val message = input as ApiHolder
            message.api.fetchPodcast(owner as String)
        }

        else -> {
            val apiService = (input as ApiServiceHolder).apiService
            apiService.searchCompatibility(owner as String).items
        }
    }
}
