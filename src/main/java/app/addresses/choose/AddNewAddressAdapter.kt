/*
 * Shows a single static add-new-address row and reports taps on clicks; each holder created here
 * gets this adapter as its view's click listener.
 */
package app.addresses.choose

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class AddNewAddressAdapter :
    AbstractSection(),
    View.OnClickListener {

    /**
     * Up to five undelivered taps are buffered; beyond that, or with no collector, a tap is lost.
     */
    val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

    init {
        setItem(Unit)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        // The row is static, nothing to bind.
    }

    override fun onClick(v: View) {
        clicks.tryEmit(Unit)
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_new_address_button

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(view) {}.also { view.setOnClickListener(this) }
    }
}
