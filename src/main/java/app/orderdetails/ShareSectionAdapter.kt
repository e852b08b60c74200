/*
 * Binds an Economy into a share section that shows the savings amount and a round image, and
 * reports share-button taps through clickEvents. bindItem picks one of two format strings,
 * depending on whether the figure is for clients, and rounds the amount to a whole number.
 */
package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Economy
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import transform.CircleTransform
import kotlin.math.roundToInt
import java.util.ArrayList

class ShareSectionAdapter : AbstractSection(), View.OnClickListener {

    override fun isSpacer() = true

    override fun getLayoutRes(position: Int) = R.layout.item_share

    override fun bindItem(holder: RecyclerView.ViewHolder, data: Any?, payloads: ArrayList<Any?>?) {
        val viewHolder = holder as ShareViewHolder
        // A null item leaves the holder's views untouched.
        val item = data as Economy? ?: return
        viewHolder.viewBinding.apply {
            if (item.isClients) {
                economyText.text = economyText.resources.getString(
                    R.string.format_economy_share_average,
                    item.economy.roundToInt()
                )
            } else {
                economyText.text = viewHolder.itemView.context.getString(
                    R.string.format_economy_share,
                    item.economy.roundToInt()
                )
            }

            with(image) {
                // Glide loads the bundled drawable and crops it with CircleTransform on every
                // bind.
                Glide.with(this)
                    .load(R.drawable.bg_recommend)
                    .transform(CircleTransform())
                    .into(this)
            }
        }
    }

    override fun createSectionHolder(position: Int, view: View) = ShareViewHolder(view, this)

    override fun onClick(v: View) {
        // Taps are ignored when the holder has no adapter position.
        if (v.tag is ShareViewHolder && (v.tag as ShareViewHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
            clickEvents.tryEmit(Unit)
        }
    }

    /**
     * There is no replay and there are five extra buffer slots, so taps made with no collector are
     * lost.
     */
    val clickEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
}
