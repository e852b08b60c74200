/*
 * Runs one route lookup for the view model's distance filters and publishes the filter list before
 * and after it. It first emits the filtered items with each DistanceFilterable passed through
 * withFlags(true, true). It then runs NotificationDao for origin and destination on the IO
 * dispatcher, and emits the items again with the routes attached. Any exception resets the flags
 * to false before the error is reported.
 */
package app.filter

import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CheckFilterable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.NotNull

public class FilterUpdateLambda(
    @NotNull private val viewModel: StoresForOrderViewModel,
    @NotNull private val origin: Address,
    @NotNull private val destination: Address
)
{
    public suspend operator fun invoke() {
        try {
            // Update the distance filters before the lookup starts
            val items = viewModel.getFilteredItems().value as List<CheckFilterable>
            val pending = items.map {
                when (it) {
                    is CheckFilterable.DistanceFilterable -> it.withFlags(true, true)
                    else -> it
                }
            }

            viewModel.getFilters().tryEmit(pending)

            // The lookup runs on the IO dispatcher, and execution resumes in the caller's context
            // once the routes are returned.
            val routes = withContext(Dispatchers.IO) {
                NotificationDao(viewModel, origin, destination).invoke()
            }

            // Re-reads the current value instead of reusing pending, so changes made to the list
            // while the lookup ran are kept; only the distance filters receive the routes.
            val current = viewModel.getFilteredItems().value as List<CheckFilterable>
            val updated = current.map {
                when (it) {
                    is CheckFilterable.DistanceFilterable -> it.withRoutes(routes)
                    else -> it
                }
            }


            viewModel.getFilters().tryEmit(updated)
        } catch (e: Exception) {

            // Clears both flags on distance filters so they don't stay set, then passes the
            // exception to getMessages(), or rethrows it if the coroutine was cancelled.
            val current = viewModel.getFilteredItems().value as List<CheckFilterable>
            val updated = current.map {
                when (it) {
                    is CheckFilterable.DistanceFilterable -> it.withFlags(false, false)
                    else -> it
                }
            }

            viewModel.getFilters().tryEmit(updated)

            if (e is CancellationException) throw e
            viewModel.getMessages().tryEmit(e)
            e.printStackTrace()
        }
    }
}
