package lormenia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import databinding.ItemWhatIfBlockBinding

class BlockBindingFactory : (RecyclerView.ViewHolder) -> ItemWhatIfBlockBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemWhatIfBlockBinding {
        val itemView: View? = viewHolder.itemView
        if (itemView == null) throw NullPointerException("rootView")
        // The item view is itself the text view, so it fills both the root and the text slot of
        // the binding.
        val rootView = itemView as MaterialTextView
        return ItemWhatIfBlockBinding(rootView, rootView)
    }
}
