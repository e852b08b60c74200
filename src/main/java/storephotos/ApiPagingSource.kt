/*
 * A list section of picked photo Uris. Each row loads its Uri with Glide, center-cropped, and its
 * remove button emits that Uri on pagedItems for a collector to act on.
 */
package storephotos

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.ObjectListSection
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemLoadPhotoBinding
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The photos picked for a pharmacy check, each with its remove button; [pagedItems] tells which
 * photo the client removed.
 */
class ApiPagingSource : ObjectListSection() {
    /**
     * A buffer of one lets tryEmit succeed without suspending while one value waits. With no
     * subscribers, the value is dropped.
     */
    val pagedItems = MutableSharedFlow<Uri>(extraBufferCapacity = 1)

    override fun getLayoutRes(viewType: Int) = R.layout.item_load_photo

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}

    /**
     * The item must be a Uri, and any other type throws ClassCastException.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any, position: Int, payloads: MutableList<Any>) {
        val binding = ItemLoadPhotoBinding.bind(viewHolder.itemView)
        Glide.with(binding.photo).load(item as Uri).centerCrop().into(binding.photo)
        // The listener is set again on each bind, so a recycled row emits the Uri it shows now.
        binding.remove.setOnClickListener { pagedItems.tryEmit(item) }
    }
}
