// Stand-in for StfalconImageViewer 1.0.1's dialog (see StfalconImageViewer.kt): full screen, the
// image at the current position (from the start position on) under the builder's overlay.
package com.stfalcon.imageviewer.viewer.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.stfalcon.imageviewer.viewer.builder.BuilderData

class ImageViewerDialog<T>(context: Context, private val builderData: BuilderData<T>) {

    /** Whether opening animates (not drawn). */
    var animateOnOpen = true

    private val image = ImageView(context)

    val dialog: Dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        val root = FrameLayout(context)
        root.setBackgroundColor(builderData.backgroundColor)
        val padding = builderData.containerPadding
        root.setPadding(padding[0], padding[1], padding[2], padding[3])
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        builderData.overlayView?.let { root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
        setContentView(root)
    }

    /** The image shown, an index into the builder's list. */
    var currentPosition = -1
        private set

    init {
        setCurrentPosition(builderData.startPosition.coerceAtLeast(0))
    }

    /** Shows the image at [position] and tells the change listener; a position outside the list is ignored. */
    fun setCurrentPosition(position: Int) {
        if (position !in builderData.images.indices || position == currentPosition) return
        currentPosition = position
        builderData.imageLoader.loadImage(image, builderData.images[position])
        builderData.imageChangeListener?.onImageChange(position)
    }
}
