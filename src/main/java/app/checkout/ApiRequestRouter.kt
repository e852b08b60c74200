/*
 * Dispatches one of six API calls by routeIndex, casting callbacks to the owner type that route
 * expects: 0 top advices, 1 operator availability, 2 dialogs, 3 body, 4 podcasts prompt, any other
 * value regions. Routes 1 and 3 hand the caller's continuation straight to the API call and return
 * its raw result. The others wrap the continuation in a frame, unwrap the response to its items or
 * element, and re-enter execute through that frame when the request resumes. The suspend execute()
 * supplies the caller's continuation to the routing method.
 */
package app.checkout

import app.action.SuspendAction
import com.quarovex.data.api.base.BaseElementResponse
import com.quarovex.data.api.base.SingleListResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs the API request selected by [routeIndex] against the owner passed in [callbacks]. */
internal class ApiRequestRouter(
    private val callbacks: Any?,
    private val routeIndex: Int
) : SuspendAction<Any?>() {

    /**
     * Bridges the suspend API to the continuation-passing method below; a COROUTINE_SUSPENDED from
     * it suspends the caller.
     */
    override suspend fun execute(): Any? = suspendCoroutineUninterceptedOrReturn { execute(it) }

    @JvmName("executeRoute")
    fun execute(continuation: Continuation<Any?>): Any? {
        // A callbacks object of the wrong type for the chosen route fails with ClassCastException
        // at its cast.
        when (routeIndex) {
            0 -> {
                val cont: ItemListContinuation
                // A frame of this type with the sign bit set means this route is being resumed:
                // clear the bit and reuse it; otherwise wrap the caller's continuation in a new
                // frame.
                if (continuation is ItemListContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    cont = continuation
                } else {
                    cont = ItemListContinuation(this, continuation)
                }
                // On resumption this is the response the frame saved; on first entry it is
                // replaced by the call below.
                var result = cont.result
                when (cont.label) {
                    0 -> {
                        val api = (callbacks as ApiHolder).api
                        // The label is set before the request, so a later resume skips the request
                        // and goes straight to unwrapping.
                        cont.label = 1
                        result = api::fetchTopAdvices.startCoroutineUninterceptedOrReturn(cont)
                        if (result === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both the immediate and the resumed paths end here, returning only the list
                // items.
                return (result as SingleListResponse<Any?>).items
            }
            1 -> {
                val repository = callbacks as AppServices
                // Nothing follows this call, so no frame is needed and the API result goes back to
                // the caller unwrapped.
                return repository.api::fetchOperatorAvailable.startCoroutineUninterceptedOrReturn(continuation)
            }
            2 -> {
                val cont: ResponseListContinuation
                if (continuation is ResponseListContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    cont = continuation
                } else {
                    cont = ResponseListContinuation(this, continuation)
                }
                var result = cont.result
                when (cont.label) {
                    0 -> {
                        val api = (callbacks as CitiesRepository).apiService
                        cont.label = 1
                        result = api::fetchDialogs.startCoroutineUninterceptedOrReturn(cont)
                        if (result === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Same unwrapping as route 0, applied to the dialogs response.
                return (result as SingleListResponse<Any?>).items
            }
            3 -> {
                val repository2 = callbacks as GroupsRepository
                // Like route 1, the body result is returned as the API gives it.
                return repository2.apiService::fetchBody.startCoroutineUninterceptedOrReturn(continuation)
            }
            4 -> {
                val cont: ElementContinuation
                if (continuation is ElementContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    cont = continuation
                } else {
                    cont = ElementContinuation(this, continuation)
                }
                var result = cont.result
                when (cont.label) {
                    0 -> {
                        val api = (callbacks as ApiHolder).api
                        cont.label = 1
                        result = api::fetchPodcastsPrompt.startCoroutineUninterceptedOrReturn(cont)
                        if (result === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This route returns the response's single element rather than a list.
                return (result as BaseElementResponse<Any?>).element
            }
        }
        // Any routeIndex other than 0 to 4 falls through to the regions request.
        val cont: CityListContinuation
        if (continuation is CityListContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            cont = continuation
        } else {
            cont = CityListContinuation(this, continuation)
        }
        var result = cont.result
        when (cont.label) {
            0 -> {
                val repository = callbacks as CityRepository
                val api = repository.api
                cont.label = 1
                result = api::fetchRegions.startCoroutineUninterceptedOrReturn(cont)
                if (result === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The regions response is reduced to its items, as in routes 0 and 2.
        return (result as SingleListResponse<Any?>).items
    }
}
