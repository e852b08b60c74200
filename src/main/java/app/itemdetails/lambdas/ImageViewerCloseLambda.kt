/*
 * Suspend handler that closes the wrapped image viewer, ignoring the view it receives.
 */
package app.itemdetails.lambdas

import android.view.View

import com.stfalcon.imageviewer.StfalconImageViewer

class ImageViewerCloseLambda(val viewer: StfalconImageViewer<*>) : suspend (View) -> Unit {
    override suspend fun invoke(view: View) {
        viewer.close()
    }
}
