package app.citychoose.coroutines

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of the static clear-history row. */
class ClearHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
