/*
 * Picks the destination for the ask-question action. A check run on the IO dispatcher decides it:
 * true opens the question screen with a prefilled message, and false opens the chat activity.
 */
package app.itemdetails

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AskQuestionCoroutine(private val fragment: ItemDetailsFragment) : suspend (Unit) -> Unit {

    override suspend fun invoke(invoke: Unit) {

        val viewModel = fragment.viewModel
        // Runs the check on Dispatchers.IO together with the view model scope's context, and
        // suspends here until it returns true or false.
        val result = withContext(viewModel.viewModelScope.coroutineContext + Dispatchers.IO, AskQuestionCheckCoroutine(viewModel))

        if (result) {
            val navController = fragment.findNavController()
            // An item must be loaded by now, because !! throws on null; the city, name and link
            // below are read null-safely and appear as null in the message when missing.
            val id = viewModel.itemsFlow.value.data!!.id
            val city = viewModel.regionsState.value
            val cityName = city?.name
            val itemName = viewModel.itemsFlow.value.data?.name
            val itemUrl = viewModel.itemsFlow.value.data?.linkUrl
            val message = "Хочу задать вопрос о товаре: $cityName; $itemName; $itemUrl"
            navController.navigate(AskQuestionDirections(id, message))
        } else {
            val navController = fragment.findNavController()
            // A false result opens the chat activity by destination id, with no arguments.
            navController.navigate(R.id.chatActivity)
        }
    }
}
