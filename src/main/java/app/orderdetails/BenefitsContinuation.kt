package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearRatingBinding
import app.delegate.ViewBindingDelegate

/** The row of [OrderRateSection]: the stars that rate the order. */
class BenefitsContinuation(view: View) : RecyclerView.ViewHolder(view) {
    val binding: LinearRatingBinding by ViewBindingDelegate(RatingHolderFactory())
}
