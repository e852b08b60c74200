package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

/** The manufacturer row: its text and its button, bound by ManufactureDialogBinder. */
class ManufactureButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding by ViewBindingDelegate(ManufactureDialogBinder())
}
