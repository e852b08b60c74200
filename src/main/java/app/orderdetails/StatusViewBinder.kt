/*
 * Builds the binding for the iconed-actions item from a view holder's item view. It first checks
 * that the brief and changeStatus text views exist, so a missing one fails with a
 * NullPointerException that names its resource.
 */
package app.orderdetails

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import app.databinding.ItemIconedActionsBinding

class StatusViewBinder : (RecyclerView.ViewHolder) -> ItemIconedActionsBinding {

  override operator fun invoke(viewHolder: RecyclerView.ViewHolder): ItemIconedActionsBinding {
    val root = viewHolder.itemView
    val id = R.id.brief
    val brief = ViewBindings.findChildViewById<MaterialTextView>(root, id) ?: throw root.missingViewError(id)
    val id1 = R.id.changeStatus
    val changeStatus =
      ViewBindings.findChildViewById<MaterialTextView>(root, id1) ?: throw root.missingViewError(id1)
    return ItemIconedActionsBinding.bind(root)
  }

}

/**
 * Returns, without throwing, the error that names the missing id's resource entry.
 */
private fun View.missingViewError(id: Int): NullPointerException {
  val name = resources.getResourceName(id)
  return NullPointerException("Missing required view with ID: $name")
}
