/*
 * Builds the text-pair binding for a row whose item view is itself a MaterialTextView, so the same
 * view serves as both root and text.
 */
package app.flow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextPairAltBinding
import com.google.android.material.textview.MaterialTextView

class NotificationsItemHelper : (RecyclerView.ViewHolder) -> TextPairAltBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): TextPairAltBinding {
        val binding = holder.run {
            val rootView: View? = itemView
            if (rootView == null) {
                throw NullPointerException("rootView")
            }
            (rootView as MaterialTextView).run {
                TextPairAltBinding(this, this)
            }
        }
        return binding
    }
}
