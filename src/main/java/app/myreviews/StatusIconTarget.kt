package app.myreviews

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The icon of a review's status, loaded into the start of its text as a [size] by [size] drawable;
 * none while it loads or when it fails.
 */
class StatusIconTarget(view: TextView, private val size: Int) : CustomViewTarget<TextView, Drawable>(view) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        resource.setBounds(0, 0, size, size)
        view.setCompoundDrawablesRelative(resource, null, null, null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setCompoundDrawablesRelative(null, null, null, null)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setCompoundDrawablesRelative(null, null, null, null)
    }
}
