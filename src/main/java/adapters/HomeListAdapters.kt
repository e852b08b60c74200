package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.SectionAdapter
import com.quarovex.saas.directions.R

/**
 * A section the home screen's list shows while nothing fills it: no rows. The home screen's
 * sections that the fragment builds without data extend it.
 */
open class EmptySection : SectionAdapter() {
    override fun sectionCount() = 0
    override fun getLayoutRes(position: Int) = R.layout.item_title_text
    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}
    override fun bindSectionItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {}
}

/** Marks where [section] starts in the home list; [index] is that position, for scrolling to it. */
class TitleAdapter(val section: RecyclerView.Adapter<*>) : EmptySection() {
    val index: Int get() = sectionStart()
}

/** The loading row at the end of the home list. */
class ProgressAdapter : EmptySection()

/**
 * One row holding [adapter] in a horizontal list that shares [pool] with the outer list; the row
 * is there only while the inner adapter has items.
 */
class CarouselAdapter(
    val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    private val pool: RecyclerView.RecycledViewPool
) : SectionAdapter() {

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    override fun sectionCount() = if (adapter.itemCount > 0) 1 else 0

    override fun getLayoutRes(position: Int) = R.layout.section_horizontal_wrapper

    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder {
        view.findViewById<RecyclerView>(R.id.horizontal_recycler_view).setRecycledViewPool(pool)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindSectionItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val list = holder.itemView.findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        if (list.adapter !== adapter) list.adapter = adapter
    }
}

/** Adds the sections in the order given; the list shows them in that order. */
fun androidx.recyclerview.widget.ConcatAdapter.addAdapters(vararg sections: RecyclerView.Adapter<out RecyclerView.ViewHolder>) =
    sections.forEach { addAdapter(it) }
