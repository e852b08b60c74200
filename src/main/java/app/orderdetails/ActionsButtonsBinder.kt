/*
 * Builds the view binding for the order action-buttons row from a view holder's item view. Each of
 * the six buttons is looked up first, so a layout lacking one fails at once with a
 * NullPointerException that names the missing id. Only after all six are found is the generated
 * bind called on the same root view.
 */
package app.orderdetails

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.quarovex.saas.directions.R
import app.databinding.ItemOrderDetailsButtonsBinding

class ActionsButtonsBinder : (RecyclerView.ViewHolder) -> ItemOrderDetailsButtonsBinding {

  override operator fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOrderDetailsButtonsBinding {
    val root = viewHolder.itemView

    var id = R.id.cancel
    val cancel = ViewBindings.findChildViewById<MaterialButton>(root, id) ?: throw root.missingViewError(id)

    id = R.id.changeStore
    val changeStore = ViewBindings.findChildViewById<MaterialButton>(root, id) ?: throw root.missingViewError(id)

    id = R.id.confirm
    val confirm = ViewBindings.findChildViewById<MaterialButton>(root, id) ?: throw root.missingViewError(id)

    id = R.id.delete
    val delete = ViewBindings.findChildViewById<MaterialButton>(root, id) ?: throw root.missingViewError(id)

    id = R.id.extendWait
    val extendWait = ViewBindings.findChildViewById<MaterialButton>(root, id) ?: throw root.missingViewError(id)

    id = R.id.repeat
    val repeat = ViewBindings.findChildViewById<MaterialButton>(root, id) ?: throw root.missingViewError(id)

    return ItemOrderDetailsButtonsBinding.bind(root)
  }

}

/**
 * Builds, but does not throw, the error for a missing view, naming the id's resource entry;
 * getResourceName itself throws if the resources do not know the id.
 */
private fun View.missingViewError(id: Int): NullPointerException {
  val name = resources.getResourceName(id)
  return NullPointerException("Missing required view with ID: $name")
}
