/*
 * Sends the typed question in two steps. It starts an item chat insert on the IO dispatcher in the
 * view model's scope, then navigates to the chat activity without waiting for that insert.
 */
package app.itemquestion

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_question.ItemQuestionFragment
import app.chat.ChatActivityArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendQuestionAction(private val fragment: ItemQuestionFragment) {

    suspend operator fun invoke(shouldSend: Boolean) {
        val viewModel = fragment.viewModel.value
        val itemId = fragment.navArgs.value.itemId
        // viewModelScope lets the insert finish even though the navigation below pops this screen.
        viewModel.viewModelScope.launch(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            ItemChatInsertAction(viewModel, itemId).invoke()
        }
        // The message is the argument message, a newline, then the question. closeOnSent is true
        // only when chat data is exactly false. Popping itemQuestion inclusively removes this
        // screen.
        fragment.findNavController().navigate(
            R.id.chatActivity,
            ChatActivityArgs(
                message = fragment.navArgs.value.message + "\n" + fragment.binding.question.text,
                closeOnSent = viewModel.chatState.value.data == false,
                phone = "${fragment.binding.phone.text}",
                email = "${fragment.binding.email.text}"
            ).toBundle(),
            NavOptions.Builder().setPopUpTo(R.id.itemQuestion, true).build()
        )
    }
}
