/*
 * Glide request listener shared by three screens, where kind decides how target is cast: 0 for
 * AdviceSectionHolder, 1 for FeatureSectionViewHolder, and any other value for an
 * ItemSpecialDetailBinding. For the two slide holders it resumes slide progress once the image has
 * loaded or failed, undoing the pause taken before the load starts. For the binding case a failed
 * load hides the author view.
 */
package garvifen

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.engine.GlideException
import featuredetails.FeatureSectionViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.databinding.ItemSpecialDetailBinding

class ImageLoadListener : RequestListener<Drawable> {
    val target: Any
    val kind: Int

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A kind that does not match the target given to the constructor fails here with
        // ClassCastException.
        when (kind) {
            0 -> {
                val holder = this.target as AdviceSectionHolder
                holder.actions.resume()
            }
            1 -> {
                val holder = this.target as FeatureSectionViewHolder
                holder.slideController.resume()
            }
            else -> {
                val binding = this.target as ItemSpecialDetailBinding
                binding.author.visibility = View.GONE
            }
        }
        // false lets Glide go on to show its error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // A successful load needs no action for the binding case.
        when (kind) {
            0 -> {
                val holder = this.target as AdviceSectionHolder
                holder.actions.resume()
            }
            1 -> {
                val holder = this.target as FeatureSectionViewHolder
                holder.slideController.resume()
            }
        }
        // false lets Glide set the image on the target.
        return false
    }

    constructor(target: Any, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }
}
