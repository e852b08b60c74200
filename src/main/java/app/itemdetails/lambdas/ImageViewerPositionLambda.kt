/*
 * Suspend handler that moves the wrapped image viewer to the given page position.
 */
package app.itemdetails.lambdas

import com.stfalcon.imageviewer.StfalconImageViewer

class ImageViewerPositionLambda(val viewer: StfalconImageViewer<*>) : suspend (Int) -> Unit {
    override suspend fun invoke(position: Int) {
        viewer.setCurrentPosition(position)
    }
}
