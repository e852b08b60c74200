package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The "all reviews" button row; its click goes to ShowMoreReviewsSection through the tag. */
class ShowMoreReviewsViewHolder(view: View) : RecyclerView.ViewHolder(view)
