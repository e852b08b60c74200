package app.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.directions.R
import app.items.AbstractSection
import kotlinx.coroutines.flow.MutableSharedFlow

internal class MelveRixDelegate(
  val topMargin: Int,
  val bottomMargin: Int,
  val sideMargin: Int,
) : AbstractSection(), View.OnClickListener {
  /**
   * Five buffer slots, no replay: a new collector gets no earlier click. While a collector lags
   * with the buffer full, tryEmit returns false and the click is lost.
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
                }

  public override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
                    val holder = MelveRixHolder(view)
                    // Throws ClassCastException unless the parent supplied MarginLayoutParams.
                    val lp: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    lp.setMargins(sideMargin, topMargin, sideMargin, bottomMargin)
                    // Reassigning layoutParams requests a layout so the new margins take effect.
                    view.layoutParams = lp
                    view.setOnClickListener(this)
                    return holder
                }

  public override fun getLayoutRes(viewType: Int): Int = R.layout.item_home_orders_on_map
}
