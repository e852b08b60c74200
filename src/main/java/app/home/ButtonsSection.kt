/*
 * Binds home buttons into rows and turns row clicks and badge animations into emissions on shared
 * flows. Each bind sets the name and badge, may play a one-shot badge animation and report it on
 * buttonAnimated, and loads the icon with Glide into the label's top drawable. Clicks reach the
 * section through the holder stored in each row's tag and are emitted on buttonClick with the item
 * and its adapter position.
 */
package app.home

import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.items.DiffItem
import app.items.ItemListSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.HomeButton
import com.quarovex.saas.directions.R
import glide.CornerRadiusTransform
import kotlinx.coroutines.flow.MutableSharedFlow
import util.KeyValuePair
import android.graphics.drawable.Drawable
import android.view.animation.DecelerateInterpolator
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.setTextOrHide

class ButtonsSection(
    val buttonClick: MutableSharedFlow<KeyValuePair<HomeButton, Int>>,
    val buttonAnimated: MutableSharedFlow<HomeButton>,
    val margin: Int
) : ItemListSection(), View.OnClickListener {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_home_button

    override fun bindItem(
        holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, items: List<Any>
    ) {
        holder as ButtonViewHolder
        item as HomeButton
        holder.viewBinding.name.text = item.name
        holder.viewBinding.badge.setTextOrHide(item.badge)
        // The badge grows to 1.7x, fades slightly and spins one full turn over 1250 ms, then
        // returns to normal size and opacity over 750 ms.
        if (item.needBadgeAnimation) {
            holder.viewBinding.badge.animate()
                .scaleX(1.7f)
                .scaleY(1.7f)
                .alpha(0.9f)
                .rotationBy(360f)
                .setDuration(1250)
                .setInterpolator(AnticipateOvershootInterpolator())
                .withEndAction { holder.viewBinding.badge.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(750).setInterpolator(DecelerateInterpolator()).start() }.start()
            // tryEmit never suspends inside the bind; when the flow has no room, it returns false
            // and this report is dropped.
            holder.buttonAnimated.tryEmit(item)
        }
        Glide.with(holder.viewBinding.name)
            .load(item.imageUrl)
            .transform(CornerRadiusTransform(DimensionUtils.dpToPx(10)))
            .override(DimensionUtils.dpToPx(65), DimensionUtils.dpToPx(65))
            .into(object : CustomViewTarget<View, Drawable>(holder.viewBinding.name) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
                    holder.viewBinding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, resource, null, null)
                override fun onLoadFailed(errorDrawable: Drawable?) =
                    holder.viewBinding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, errorDrawable, null, null)
                override fun onResourceCleared(placeholder: Drawable?) =
                    holder.viewBinding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, placeholder, null, null)
            })
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        ButtonViewHolder(view, margin, this, buttonAnimated)

    override fun onClick(view: View) {
        if (view.tag !is ButtonViewHolder) return
        val holder = view.tag as ButtonViewHolder
        // A holder with no adapter position, such as one whose item was just removed, emits
        // nothing.
        val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        val adapter = holder.bindingAdapter as? ButtonsSection ?: return
        val item = adapter.getItemAt(position) as HomeButton? ?: return
        adapter.buttonClick.tryEmit(KeyValuePair(item, position))
    }
}
