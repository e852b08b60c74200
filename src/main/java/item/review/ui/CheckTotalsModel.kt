package item.review.ui

import app.databinding.ItemEditBinding
import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.Resource

/** A signed-in user's name fills the author field while it is empty. */
internal class CheckTotalsModel(private val binding: ItemEditBinding) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        val client = (state as? Resource<*>)?.data as? Client ?: return
        if (binding.name.text.isNullOrEmpty() && !client.name.isNullOrEmpty()) binding.name.setText(client.name)
    }
}
