/*
 * Section adapter that shows a MultiCheck as warning text built from a MultiCheckAction with the
 * holder's context.
 */
package multiorder.confirm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.buildElement
import app.items.AbstractSection
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.MultiCheckAction
import com.quarovex.saas.directions.R

internal class MultiNoticeAdapter : AbstractSection() {
  override fun getLayoutRes(viewType: Int): Int {
    return R.layout.item_multi_notice
  }

  override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, list: ArrayList<Any?>?) {
    val viewHolder = holder as MultiNoticeViewHolder
    val order = item as MultiCheck?
    viewHolder.binding.warning.text = order?.let { check ->
      val context = viewHolder.binding.root.context
      buildElement(MultiCheckAction(context, check, 1))
    }
  }

  override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
    return MultiNoticeViewHolder(view)
  }
}
