/*
 * Holds an advice card's binding, tags the root with itself and sends root clicks to the section,
 * which maps the tag back to a position.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.viewBinding
import com.quarovex.saas.ma.databinding.ItemAdviceHomeBinding

class AdviceViewHolder(view: View, listener: AdvicesSection) :
    RecyclerView.ViewHolder(view) {

    val viewBinding by viewBinding(ItemAdviceHomeBinding::bind)

    init {
        viewBinding.root.tag = this
        viewBinding.root.setOnClickListener(listener)
    }
}
