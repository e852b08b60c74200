package app.flow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import kotlin.reflect.KProperty

/** The row of ButtonsSectionDelegate; its binding is built by ButtonsItemBinder on first use. */
class ButtonsSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding by ViewBindingDelegate(ButtonsItemBinder())

    companion object {
        /** The holder's delegated properties, in the order the section reads them. */
        @JvmField
        val bindingProperties: Array<KProperty<*>> = arrayOf(ButtonsSectionViewHolder::viewBinding)
    }
}
