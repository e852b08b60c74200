// Stand-in for StfalconImageViewer 1.0.1 (com.github.stfalcon-studio, JitPack only, not served): a
// full-screen dialog that shows one image of the list at a time, loaded by the caller's loader, with
// the caller's overlay on top; the position moves with setCurrentPosition and tells the change
// listener. Zooming, transitions and swipes are not drawn. As the library, the viewer is made from
// its builder data (viewer.builder.BuilderData) and holds its dialog (viewer.dialog.ImageViewerDialog).
// Only the members the app calls.
package com.stfalcon.imageviewer

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.stfalcon.imageviewer.viewer.builder.BuilderData
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

class StfalconImageViewer<T>(context: Context, builderData: BuilderData<T>) {

    fun interface ImageLoader<T> {
        fun loadImage(imageView: ImageView, image: T)
    }

    fun interface OnImageChangeListener {
        fun onImageChange(position: Int)
    }

    internal val dialog = ImageViewerDialog(context, builderData)

    /** The image shown, an index into the builder's list. */
    val currentPosition: Int
        get() = dialog.currentPosition

    /** Shows the image at [position]; a position outside the list is ignored. */
    fun setCurrentPosition(position: Int) = dialog.setCurrentPosition(position)

    fun close() {
        dialog.dialog.dismiss()
    }

    class Builder<T>(val context: Context, images: List<T>, loader: ImageLoader<T>) {
        private val data = BuilderData(images, loader)

        fun withStartPosition(position: Int) = apply { data.startPosition = position }
        fun allowZooming(allow: Boolean) = apply { data.isZoomingAllowed = allow }
        fun withBackgroundColor(color: Int) = apply { data.backgroundColor = color }
        fun withTransitionFrom(imageView: ImageView?) = apply { data.imageView = imageView }
        fun withImagesMargin(margin: Int) = apply { data.imageMargin = pixels(margin) }
        fun withContainerPadding(padding: Int) = apply { data.containerPadding = IntArray(4) { pixels(padding) } }
        fun withOverlayView(view: View?) = apply { data.overlayView = view }
        fun withImageChangeListener(listener: OnImageChangeListener) = apply { data.imageChangeListener = listener }

        /** A dimension resource id stands for its size, any other value for pixels. */
        private fun pixels(value: Int): Int =
            if (value ushr 24 == 0x7f) context.resources.getDimensionPixelSize(value) else value

        fun build(): StfalconImageViewer<T> = StfalconImageViewer(context, data)

        fun show(animate: Boolean = true): StfalconImageViewer<T> = build().also {
            it.dialog.animateOnOpen = animate
            it.dialog.dialog.show()
        }
    }
}
