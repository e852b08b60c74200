package app.orderdetails

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearRatingBinding

internal class RatingHolderFactory : (RecyclerView.ViewHolder) -> LinearRatingBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): LinearRatingBinding {
        // Binds onto the holder's existing item view and inflates nothing.
        val binding = LinearRatingBinding.bind(holder.itemView)
        return binding
    }
}
