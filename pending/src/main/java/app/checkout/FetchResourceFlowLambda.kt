package app.checkout

import android.location.Location
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.GuessedCity
import com.quarovex.data.valueobject.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import app.util3.SuspendFunction2

/**
 * Flow body that resolves the current city from the device location:
 * ```
 * flow {
 *     emit(Resource.loadingWithoutData())
 *     try {
 *         val location = locationProvider.checkLocation(false)
 *         if (location == null) {
 *             emit(Resource.error())
 *             return@flow
 *         }
 *         val city = api.guessCity(location.latitude, location.longitude, citiesDao.getCurrentLocation())
 *         if (city.closest != null) {
 *             emit(Resource.success(city.closest))
 *         } else {
 *             emit(Resource.error())
 *         }
 *     } catch (e: Exception) {
 *         emit(Resource.error(e))
 *     }
 * }
 * ```
 */
class FetchResourceFlowLambda<T>(
    private val owner: CityRepository,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), SuspendFunction2<FlowCollector<Resource<T>>, Continuation<Any?>?, Any?> {

    /**
     * Label 0 is the first run. Labels 1–3 resume after the loading emit, the location check and
     * the city guess, 4–6 after a final emit, and 7 after the error emit.
     */
    private var label: Int = 0
    private var collector: FlowCollector<Resource<T>>? = null

    override operator fun invoke(fc: FlowCollector<Resource<T>>, continuation: Continuation<Any?>?): Any? {
        return (create(fc, continuation) as FetchResourceFlowLambda<T>).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val lambda: FetchResourceFlowLambda<T> = FetchResourceFlowLambda(owner, completion)
        @Suppress("UNCHECKED_CAST")
        lambda.collector = value as FlowCollector<Resource<T>>
        return lambda
    }

    override fun invokeSuspend(p1: Any?): Any? {
        var value: Any? = p1
        val fc: FlowCollector<Resource<T>>
        when (label) {
            0 -> {
                fc = collector!!
                label = 1
                if (fc.emit(Resource.loadingWithoutData<T>() as Resource<T>, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Labels 4, 5 and 6 enter the try, match no step and return Unit, so a resume after a
            // final emit just finishes.
            1, 2, 3, 4, 5, 6 -> fc = collector!!
            7 -> return Unit
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            // Each step sets its next label before it can suspend. A resume then enters at the
            // following step, with value holding the paused step's result.
            if (label == 1) {
                label = 2
                value = owner.locationProvider.checkLocation(false, this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            if (label == 2) {
                val location: Location? = value as Location?
                if (location == null) {
                    label = 6
                    if (fc.emit(Resource.error<City>() as Resource<T>, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                label = 3
                value = owner.api.guessCity(
                    location.latitude,
                    location.longitude,
                    owner.citiesDao.getCurrentLocation(),
                    this
                )
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            if (label == 3) {
                val city = value as GuessedCity
                val closest: City? = city.closest
                // When closest is null the flow emits an error, never a success with null data.
                if (closest != null) {
                    label = 4
                    if (fc.emit(Resource.success<City>(closest) as Resource<T>, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                label = 5
                if (fc.emit(Resource.error<City>() as Resource<T>, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            return Unit
        } catch (e: Exception) {
            collector = null
            label = 7
            if (fc.emit(Resource.error<City>(e) as Resource<T>, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return Unit
        }
    }
}
