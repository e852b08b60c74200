// Stand-in for StfalconImageViewer 1.0.1 (com.github.stfalcon-studio, JitPack only, not served): a
// full-screen dialog that shows one image of the list at a time, loaded by the caller's loader, with
// the caller's overlay on top; the position moves with setCurrentPosition and tells the change
// listener. Zooming, transitions and swipes are not drawn. Only the members the app calls.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    fun interface ImageLoader<T> {
        fun loadImage(imageView: ImageView, image: T)
    }

    fun interface OnImageChangeListener {
        fun onImageChange(position: Int)
    }

    private val image = ImageView(builder.context)

    val dialog: Dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        val root = FrameLayout(builder.context)
        root.setBackgroundColor(builder.backgroundColor)
        val padding = builder.pixels(builder.containerPadding)
        root.setPadding(padding, padding, padding, padding)
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        builder.overlayView?.let { root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
        setContentView(root)
    }

    /** The image shown, an index into the builder's list. */
    var currentPosition = -1
        private set

    /** Shows the image at [position]; a position outside the list is ignored. */
    fun setCurrentPosition(position: Int) {
        if (position !in builder.images.indices || position == currentPosition) return
        currentPosition = position
        builder.loader.loadImage(image, builder.images[position])
        builder.changeListener?.onImageChange(position)
    }

    fun close() {
        dialog.dismiss()
    }

    class Builder<T>(val context: Context, val images: List<T>, val loader: ImageLoader<T>) {
        internal var startPosition = 0
        internal var backgroundColor = Color.BLACK
        internal var containerPadding = 0
        internal var imagesMargin = 0
        internal var overlayView: View? = null
        internal var changeListener: OnImageChangeListener? = null
        internal var transitionView: ImageView? = null
        internal var zooming = true

        fun withStartPosition(position: Int) = apply { startPosition = position }
        fun allowZooming(allow: Boolean) = apply { zooming = allow }
        fun withBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun withTransitionFrom(imageView: ImageView?) = apply { transitionView = imageView }
        fun withImagesMargin(margin: Int) = apply { imagesMargin = margin }
        fun withContainerPadding(padding: Int) = apply { containerPadding = padding }
        fun withOverlayView(view: View?) = apply { overlayView = view }
        fun withImageChangeListener(listener: OnImageChangeListener) = apply { changeListener = listener }

        /** A dimension resource id stands for its size, any other value for pixels. */
        internal fun pixels(value: Int): Int =
            if (value ushr 24 == 0x7f) context.resources.getDimensionPixelSize(value) else value

        fun build(): StfalconImageViewer<T> = StfalconImageViewer(this)

        fun show(animate: Boolean = true): StfalconImageViewer<T> = build().also {
            it.dialog.show()
            it.setCurrentPosition(startPosition.coerceAtLeast(0))
        }
    }
}
