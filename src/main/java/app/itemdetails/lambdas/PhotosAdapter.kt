package app.itemdetails.lambdas

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.ItemPhoto
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The item's photos in the card's pager, one a page; a tap on a photo hands it on (to open it
 * full screen).
 */
class PhotosAdapter(private val photoClick: MutableSharedFlow<in ItemPhoto>) : ItemListSection(), View.OnClickListener {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_image

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        ImageViewHolder(view).also {
            view.tag = it
            view.setOnClickListener(this)
        }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val image = (viewHolder as ImageViewHolder).viewBinding.image
        // A photo without a url (the placeholder page) shows the no-picture art.
        Glide.with(image).load((item as ItemPhoto).url.ifEmpty { null }).placeholder(R.drawable.nopic).into(image)
    }

    override fun onClick(v: View) {
        val holder = v.tag as? ImageViewHolder ?: return
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) photoClick.tryEmit(getItemAt(position) as ItemPhoto)
    }
}
