/*
 * Supplies the push-settings card section: every holder's button shares this delegate as listener,
 * and onClick offers Unit to clicks for any collector. bindItem leaves the view as created.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.directions.R
import app.items.AbstractSection
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PushSettingsDelegate : AbstractSection(), View.OnClickListener {
  /**
   * Five buffer slots, no replay: a late collector gets no earlier click.
   */
  public val clicks: MutableSharedFlow<Unit> = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

  public override fun onClick(v: View) {
                    // The result of tryEmit is dropped, so a click with no collector, or with the
                    // buffer full, reaches nobody.
                    clicks.tryEmit(Unit)
                }

  public override fun bindItem(
    holder: RecyclerView.ViewHolder,
    item: Any?,
    payloads: ArrayList<Any?>?,
  ) {
                }

  public override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
                    val holder = PushSettingsHolder(view)
                    holder.binding.button.setOnClickListener(this)
                    return holder
                }

  public override fun getLayoutRes(viewType: Int): Int = R.layout.item_home_push_settings
}
