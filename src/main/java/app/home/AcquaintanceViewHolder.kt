/*
 * Holds one acquaintance row: it binds its views, paints the half circle dark pink and sends
 * clicks on the root to the section listener.
 */
package app.home

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemHomeAcquaintanceBinding

class AcquaintanceViewHolder(
  itemView: View,
  listener: AcquaintancesSection,
) : RecyclerView.ViewHolder(itemView) {

  /**
   * The views come from AcquaintanceBinder, which throws if a required child view is missing.
   */
  val viewBinding by ViewBindingDelegate(AcquaintanceBinder())

  init {
    viewBinding.halfCircle.circleColor = ContextCompat.getColor(
      itemView.context,
      R.color.dark_pink
    )
    viewBinding.root.setOnClickListener(listener)
  }
}
