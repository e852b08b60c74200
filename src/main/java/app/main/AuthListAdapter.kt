/*
 * Shows a profile's sign-in methods as a RecyclerView section, one Auth item per row, with its
 * name, attached label, arrow and icon. The adapter also acts as the click listener for every
 * holder. Clicks on rows that qualify are emitted to the clicks flow for collectors elsewhere.
 */
package app.main

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Auth
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import app.ui.clearDrawables
import app.ui.setDrawablesWithDefaults

class AuthListAdapter : ItemListSection(), View.OnClickListener {

    /**
     * tryEmit never suspends; with a subscriber present, up to 5 values can wait in the buffer for
     * a slow collector. With no subscriber, emissions are dropped.
     */
    val clicks = MutableSharedFlow<Auth>(extraBufferCapacity = 5)

    /**
     * Every view type uses the same row layout.
     */
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_auth_in_profile
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        // onClick expects the clicked view's tag to be this holder.
        return AuthInProfileViewHolder(view, this)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val holder = (holder as AuthInProfileViewHolder)
        val auth = (item as Auth)
        holder.viewBinding.name.text = auth.name
        // A null isAttached is handled the same as false.
        if (auth.isAttached == true) {
            holder.viewBinding.attached.text = holder.viewBinding.root.context.getString(R.string.label_is_attached)
            holder.viewBinding.attached.setDrawablesWithDefaults(end = R.drawable.ic_checkmark_green_16)
            holder.viewBinding.attached.setTextColor(ContextCompat.getColor(holder.viewBinding.root.context, R.color.dark_green))
            // An attached row shows the arrow only for the "email" code.
            holder.viewBinding.arrow.visibility = if (auth.code == "email") View.VISIBLE else View.GONE
        } else {
            holder.viewBinding.attached.text = holder.viewBinding.root.context.getString(R.string.label_is_not_attached)
            holder.viewBinding.attached.clearDrawables()
            holder.viewBinding.attached.setTextColor(ContextCompat.getColor(holder.viewBinding.root.context, R.color.dark_grey))
            holder.viewBinding.arrow.visibility =  View.VISIBLE
        }
        // Glide cancels any earlier load into this view, so a recycled row does not show a stale
        // icon.
        Glide.with(holder.viewBinding.icon)
            .load(auth.imageUrl)
            .centerCrop()
            .into(holder.viewBinding.icon)
    }

    override fun onClick(v: View) {
        val tag = v.tag
        if (tag is AuthInProfileViewHolder) {
            val holder: RecyclerView.ViewHolder = tag
            // NO_POSITION is returned while the holder is being removed or an update is pending,
            // so such clicks are ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // The item is looked up through the holder's own binding adapter, not through this
                // instance.
                val adapter = holder.getBindingAdapter() as? AuthListAdapter
                if (adapter != null) {
                    val auth = adapter.getItemAt(position) as Auth?
                    if (auth != null) {
                        // Example: an attached "email" row emits, an attached row with another
                        // code does not, and any unattached row emits.
                        val isNotAttached = (auth.code == "email") || (auth.isAttached != true)
                        if (isNotAttached) {
                            // If the buffer is full, tryEmit returns false and the click is
                            // dropped.
                            clicks.tryEmit(auth)
                        }
                    }
                }
            }
        }
    }
}
