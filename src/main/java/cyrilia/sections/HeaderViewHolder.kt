package cyrilia.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The title row above the how-to-order questions; its text is the layout's own. */
class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
