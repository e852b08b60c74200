// Stand-in for StfalconImageViewer 1.0.1's builder data (see StfalconImageViewer.kt): the images,
// their loader and how the viewer shows them (sizes in pixels). Only the members the app sets.
package com.stfalcon.imageviewer.viewer.builder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.stfalcon.imageviewer.StfalconImageViewer

class BuilderData<T>(val images: List<T>, val imageLoader: StfalconImageViewer.ImageLoader<T>) {
    var backgroundColor = Color.BLACK
    var startPosition = 0
    var imageChangeListener: StfalconImageViewer.OnImageChangeListener? = null
    var overlayView: View? = null
    /** Between two images (not drawn: one image shows at a time). */
    var imageMargin = 0
    /** Start, top, end, bottom. */
    var containerPadding = IntArray(4)
    var isZoomingAllowed = true
    /** The view the opening transition starts from (not drawn). */
    var imageView: ImageView? = null
}
