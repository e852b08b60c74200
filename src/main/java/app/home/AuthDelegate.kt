/*
 * Supplies the sign-in card section: each holder's button routes to onClick, which offers Unit to
 * clicks; bindItem leaves the view as created.
 */
package app.home

import app.common.DimensionUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.directions.R
import app.items.AbstractSection
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AuthDelegate : AbstractSection(), View.OnClickListener {
  /**
   * Five buffer slots, no replay: a late collector gets no earlier click.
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
                    val holder = ItemIdPair(view)
                    // One listener serves all holders, and onClick ignores v, so a click says
                    // nothing about its card.
                    holder.binding.button.setOnClickListener(this)
                    // Width is fixed once per holder, at screen width less dpToPx(48), and is not
                    // recomputed on bind.
                    val lp: ViewGroup.LayoutParams = view.layoutParams
                    val context = view.context
                    lp.width = DimensionUtils.screenWidth(context) - DimensionUtils.dpToPx(48)
                    return holder
                }

  public override fun getLayoutRes(viewType: Int): Int = R.layout.item_home_auth
}
