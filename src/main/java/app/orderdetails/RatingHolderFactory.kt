/*
 * Builds a LinearRatingBinding from a holder whose item view must be a LinearLayout containing a
 * ratingBar child. Any other root type fails the cast.
 */
package app.orderdetails

import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import app.databinding.LinearRatingBinding
import com.quarovex.saas.directions.R

internal class RatingHolderFactory : (RecyclerView.ViewHolder) -> LinearRatingBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): LinearRatingBinding {
        return LinearRatingBinding(holder.itemView as LinearLayout, holder.itemView.findViewById(R.id.ratingBar))
    }
}
