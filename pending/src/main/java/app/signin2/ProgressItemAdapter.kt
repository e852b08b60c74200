package app.signin2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.section.SingleItemSection
import com.quarovex.saas.directions.R

/**
 * A single progress row. Its data is Unit, so binding has nothing to fill in.
 */
class ProgressItemAdapter : SingleItemSection<Unit>() {

    override fun getLayoutRes(i: Int): Int {
        return R.layout.item_auth_progress
    }

    override fun createSectionHolder(i: Int, view: View): RecyclerView.ViewHolder {
        return ProgressViewHolder(view)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, data: Unit, list: ArrayList<Any>) {
        // The cast only asserts the holder type, and a different holder throws ClassCastException.
        viewHolder as ProgressViewHolder
    }
}
