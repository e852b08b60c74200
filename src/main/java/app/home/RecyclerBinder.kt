/*
 * Builds a TwinResistantListBinding whose root is the holder's own view, used both as the root and
 * as the list.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.core.ui.widget.InterceptResistantRecyclerView
import app.databinding.TwinResistantListBinding

internal class RecyclerBinder : (RecyclerView.ViewHolder) -> TwinResistantListBinding {
  public override fun invoke(holder: RecyclerView.ViewHolder): TwinResistantListBinding {
                    val itemView = holder.itemView ?: throw NullPointerException("rootView")
                    // Any itemView that is not an InterceptResistantRecyclerView makes this cast
                    // throw.
                    val rootView = itemView as InterceptResistantRecyclerView
                    return TwinResistantListBinding(rootView, rootView)
                }
}
