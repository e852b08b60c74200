package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of the orders-on-map card on the home screen. */
class MelveRixHolder(view: View) : RecyclerView.ViewHolder(view)
