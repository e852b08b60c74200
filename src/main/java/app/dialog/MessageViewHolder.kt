/*
 * Base for message row holders; bind takes a nullable message that subclasses must handle.
 */
package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Message

internal abstract class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(message: Message?)
}
