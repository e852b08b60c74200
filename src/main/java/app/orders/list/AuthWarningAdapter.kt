/*
 * A list section showing a sign-in warning card whose close and sign-in buttons each publish a
 * click event on a separate flow. Click listeners are attached once per holder in
 * createSectionHolder, and the card binds no data of its own.
 */
package app.orders.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.items.AbstractSection
import com.quarovex.saas.directions.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AuthWarningAdapter : AbstractSection() {

    /**
     * Replay of one with DROP_OLDEST means tryEmit always succeeds. A collector that subscribes
     * later, such as after a lifecycle restart, still receives the last click.
     */
    private val closeClicks = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST)
    private val signInClicks = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST)

    val closeFlow = FlowConverters.convert(closeClicks.asSharedFlow())

    val signInFlow = FlowConverters.convert(signInClicks.asSharedFlow())

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_auth_warning
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        val viewHolder = AuthWarningViewHolder(view)

        viewHolder.viewBinding.close.setOnClickListener {
            closeClicks.tryEmit(Unit)
        }

        viewHolder.viewBinding.signIn.setOnClickListener {
            signInClicks.tryEmit(Unit)
        }

        return viewHolder
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, data: Any?, payloads: ArrayList<Any?>?) {
        val viewHolder = holder as AuthWarningViewHolder
        val any = data as Unit
    }
}
