/*
 * A single-row section that shows the item_auth_progress layout with nothing bound to it.
 */
package app.signin2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.saas.directions.R

class ProgressItemAdapter : AbstractSection() {

    init {
        // Unit is a placeholder, so the section holds exactly one item and produces its one row.
        setItem(Unit)
    }

    override fun getLayoutRes(i: Int): Int {
        return R.layout.item_auth_progress
    }

    override fun createSectionHolder(i: Int, view: View): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        // The progress row has nothing to bind.
    }
}
