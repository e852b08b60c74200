/*
 * Shows sign-in providers as image rows and republishes a tapped row's Auth on clicks. The adapter
 * itself is every row's click listener. The view holder stores itself in the view tag, so onClick
 * can map the view back to a list position.
 */
package app.signin2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Auth
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class AuthAdapter : ItemListSection(), View.OnClickListener {

    /**
     * Five slots buffer taps for a slow collector. tryEmit drops a tap when they are full.
     */
    val clicks = MutableSharedFlow<Auth>(extraBufferCapacity = 5)

    override fun createSectionHolder(i: Int, view: View): RecyclerView.ViewHolder {
        return AuthViewHolder(view, this)
    }

    override fun getLayoutRes(i: Int): Int {
        return R.layout.item_auth
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, data: DiffItem, i: Int, list: List<Any>) {
        val authViewHolder = viewHolder as AuthViewHolder
        val viewBinding = authViewHolder.viewBinding
        Glide.with(viewBinding.image).load((data as Auth).imageUrl).into(viewBinding.image)
    }

    override fun onClick(v: View) {
        val tag = v.tag
        val authViewHolder = if (tag is AuthViewHolder) tag else null
        if (authViewHolder != null) {
            val bindingAdapterPosition = authViewHolder.bindingAdapterPosition
            // NO_POSITION shows up while a row is being removed or is not yet laid out, so such
            // taps are ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val bindingAdapter = authViewHolder.bindingAdapter
                val authAdapter = bindingAdapter as? AuthAdapter
                if (authAdapter != null) {
                    val auth = authAdapter.getItemAt(bindingAdapterPosition) as Auth
                    clicks.tryEmit(auth)
                }
            }
        }
    }
}
