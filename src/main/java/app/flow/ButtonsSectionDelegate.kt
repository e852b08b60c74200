/*
 * Defines a list section holding a single Unit item that shows two buttons. Both buttons share
 * this object as their click listener. The holder is stored in each button's tag so onClick can
 * reach it, and each click pushes Unit into the matching shared flow, which is exposed as an event
 * flow.
 */
package app.flow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import app.common.FlowConverters
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ButtonsSectionDelegate : AbstractSection(), View.OnClickListener {
    init {
        // The section always holds exactly one Unit item.
        setItem(Unit)
    }
    /**
     * With extraBufferCapacity 5 and no replay, tryEmit never suspends. With no collector the
     * click is dropped. With a collector, up to five unconsumed clicks are buffered, and beyond
     * that tryEmit returns false.
     */
    val advicesClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    val advicesEvents = FlowConverters.asEventFlow(advicesClicks.asSharedFlow())


    val specialsClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    val specialsEvents = FlowConverters.asEventFlow(specialsClicks.asSharedFlow())

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as ButtonsSectionViewHolder
        // Nothing is bound per item; the casts only check the types.
        item as Unit
    }
    override fun onClick(v: View) {
        // Views without the holder tag are ignored.
        if (v.tag !is ButtonsSectionViewHolder) return
        val holder = v.tag as ButtonsSectionViewHolder
        // Skips clicks arriving while the holder is not bound to an adapter position, such as
        // during removal.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        when (v.id) {
            R.id.advices -> advicesClicks.tryEmit(Unit)
            R.id.specials -> specialsClicks.tryEmit(Unit)
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        val holder = ButtonsSectionViewHolder(view)
        val binding = ViewBindingDelegate(ButtonsItemBinder()).getBinding(holder, ButtonsSectionViewHolder.bindingProperties[0])
        binding.advices.setOnClickListener(this)
        // The tag lets onClick reach the holder through the clicked view.
        binding.advices.tag = holder
        val specials: View = binding.specials
        specials.setOnClickListener(this)
        specials.tag = holder
        return holder
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_favs_buttons
    }

}
