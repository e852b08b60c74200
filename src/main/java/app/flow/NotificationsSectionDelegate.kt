/*
 * Defines a list section with a single Unit item showing one clickable text row. Each click emits
 * Unit into a buffered shared flow, which is exposed as an event flow. The text and listener are
 * set once when the holder is created.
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

class NotificationsSectionDelegate : AbstractSection(), View.OnClickListener {

    init {
        setItem(Unit)
    }

    /**
     * tryEmit never suspends: with no collector the click is dropped, and with a collector up to
     * five pending clicks are buffered.
     */
    val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    val clickEvents = FlowConverters.asEventFlow(clicks.asSharedFlow())

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as NotificationsSectionViewHolder
        item as Unit
    }

    override fun onClick(v: View) {
        // There is no tag or position check, so every click on the text emits.
        clicks.tryEmit(Unit)
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        val holder = NotificationsSectionViewHolder(view)
        val binding = ViewBindingDelegate(
                NotificationsItemHelper()
        ).getBinding(holder, NotificationsSectionViewHolder.bindingProperties[0])
        // The text is set once here because bindItem binds nothing.
        binding.text.setText(R.string.label_favs_to_notifications)
        binding.text.setOnClickListener(this)

        return holder
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_favs_to_notifications
    }
}
