/*
 * Sets a span's font to the montserratregular font resource.
 */
package app.home

import androidx.core.content.res.ResourcesCompat
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.home.HomeFragment
import app.span.SpanBuilder

class FontSpanStyler(private val fragment: HomeFragment) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder)  {
        // requireContext throws if the fragment is not attached to a context.
        span.font = ResourcesCompat.getFont(fragment.requireContext(), R.font.montserratregular)
    }
}
