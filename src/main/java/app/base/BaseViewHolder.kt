package app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the app's row holders. */
abstract class BaseViewHolder(itemView: View) : nestable.BaseViewHolder(itemView)
