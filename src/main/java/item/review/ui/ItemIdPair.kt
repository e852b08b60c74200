package item.review.ui

import app.databinding.ItemEditBinding

/** The review can be sent only with the publication rules accepted. */
internal class ItemIdPair(private val binding: ItemEditBinding) : suspend (Boolean) -> Unit {
    override suspend fun invoke(checked: Boolean) {
        binding.rate.isEnabled = checked
    }
}
