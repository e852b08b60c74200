/*
 * Drives the app-update card section: createSectionHolder wraps each view, colours its half circle
 * red and points the update button at onClick, which emits Unit on clicks. bindItem then sizes the
 * card each time it binds, according to fullWidth.
 */
package app.home

import app.common.DimensionUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.directions.R
import app.items.AbstractSection
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AppUpdateDelegate : AbstractSection(), View.OnClickListener {
  var fullWidth: Boolean = true

  /**
   * No replay: a late collector gets no past click. tryEmit drops a click when a lagging
   * collector fills the buffer.
   */
  public val clicks: MutableSharedFlow<Unit> = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

  public override fun onClick(v: View) {
                    clicks.tryEmit(Unit)
                }

  public override fun bindItem(
    holder: RecyclerView.ViewHolder,
    item: Any?,
    payloads: ArrayList<Any?>?,
  ) {
                    // Width is set on every bind, not once at creation, because fullWidth can
                    // change and holders are reused.
                    if (fullWidth) {
                        // MATCH_PARENT
                        holder.itemView.layoutParams.width = -1
                    } else {
                        val lp: ViewGroup.LayoutParams = holder.itemView.layoutParams
                        val context = holder.itemView.context
                        // Example: screenWidth 1080 and dpToPx(48) 144 give a width of 936.
                        lp.width = DimensionUtils.screenWidth(context) - DimensionUtils.dpToPx(48)
                    }
                }

  public override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
                    val holder = AddressSyncContinuation(view)
                    holder.binding.halfCircle.circleColor = ContextCompat.getColor(view.context, R.color.red)
                    // The delegate itself is the listener for every holder, and onClick ignores v,
                    // so emitted clicks never say which card was tapped.
                    holder.binding.update.setOnClickListener(this)
                    return holder
                }

  public override fun getLayoutRes(viewType: Int): Int = R.layout.item_home_app_update
}
