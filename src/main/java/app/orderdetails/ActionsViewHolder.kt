/*
 * Holds the action-buttons row, getting its binding through ViewBindingDelegate with
 * ActionsButtonsBinder, and wires every button once when the holder is created.
 */
package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.databinding.ItemOrderDetailsButtonsBinding

class ActionsViewHolder(view: View, listener: ActionsSection) : RecyclerView.ViewHolder(view) {

  val viewBinding: ItemOrderDetailsButtonsBinding by ViewBindingDelegate(ActionsButtonsBinder())

  /**
   * Each button's tag is set to this holder, because ActionsSection.onClick reads that tag to find
   * the holder and skip taps on unbound rows.
   */
  init {
    viewBinding.apply {
      extendWait.tag = this@ActionsViewHolder
      extendWait.setOnClickListener(listener)

      changeStore.tag = this@ActionsViewHolder
      changeStore.setOnClickListener(listener)

      cancel.tag = this@ActionsViewHolder
      cancel.setOnClickListener(listener)

      repeat.tag = this@ActionsViewHolder
      repeat.setOnClickListener(listener)

      confirm.tag = this@ActionsViewHolder
      confirm.setOnClickListener(listener)

      delete.tag = this@ActionsViewHolder
      delete.setOnClickListener(listener)
    }
  }
}
