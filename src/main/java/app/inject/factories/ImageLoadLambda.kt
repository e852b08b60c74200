/*
 * Opens the image viewer over the paired ImageView with its list of image strings, using the
 * fragment's context and view lifecycle; an empty list does nothing.
 */
package app.inject.factories

import android.widget.ImageView
import util.KeyValuePair
import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment
import app.image.showImageViewer

class ImageLoadLambda(private val f: SpecialDetailFragment)
    : suspend (KeyValuePair<ImageView, List<String>>) -> Unit
{
    override suspend operator fun invoke(item: KeyValuePair<ImageView, List<String>>)
    {
        if (item.value.isNotEmpty())
            item.value.showImageViewer(f.requireContext(), item.key, f.viewLifecycleOwner, null)
    }
}
