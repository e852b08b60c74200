/*
 * Holds the notice item's binding, which the view binding delegate creates with the notice binder.
 */
package multiorder.confirm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

internal class MultiNoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val binding by ViewBindingDelegate(MultiNoticeViewBinder())
}
