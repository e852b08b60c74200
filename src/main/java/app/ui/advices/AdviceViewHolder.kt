/*
 * Shows one advice row: its favorite toggle, short name, title and image. Clicks on the row and on
 * the favorite toggle both go to the owning AdvicesAdapter. The constructor tags both views with
 * the holder so that adapter's single click listener can get the holder back. bind then fills the
 * views, and stops after the favorite state when given a non-empty payload.
 */
package app.ui.advices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Advice
import com.quarovex.saas.directions.R

class AdviceViewHolder(itemView: View, listener: AdvicesAdapter) : RecyclerView.ViewHolder(itemView) {
    private val viewBinding by ViewBindingDelegate(AdviceBindingFactory())

    init {
        val binding = viewBinding
        // Both views carry the holder as their tag because AdvicesAdapter.onClick casts v.tag back
        // to AdviceViewHolder and ignores the click when that fails.
        binding.root.setTag(this)
        binding.root.setOnClickListener(listener)

        binding.favorite.setTag(this)
        binding.favorite.setOnClickListener(listener)
    }

    fun bind(item: Advice, payload: List<Any?>?) {
        val binding = viewBinding
        val favorite = binding.favorite
        val image = binding.image
        favorite.isChecked = item.isFavorite
        // The description is picked from the checkbox state set just above, so it follows what is
        // shown on screen.
        binding.favorite.contentDescription = binding.root.context.getString(
            if (viewBinding.favorite.isChecked) R.string.accessibility_favorite_advice
            else R.string.accessibility_not_favorite_advice
        )
        // A partial update (non-empty payload) only refreshes the favorite state
        if (!payload.isNullOrEmpty()) {
            return
        }
        // The short name is the format string filled with the advice id, not the title.
        binding.name.text = String.format(binding.root.context.getString(R.string.format_advice_name_short), item.id)
        binding.title.text = item.title
        Glide.with(image).load(item.imageUrl).into(image)
    }
}
