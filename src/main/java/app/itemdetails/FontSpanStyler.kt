/*
 * Sets a span builder's typeface from the holder's context: index 0 gets the bold Montserrat font
 * and any other index the regular one, so i = 1 yields regular.
 */
package app.itemdetails

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.span.SpanBuilder
import com.quarovex.saas.directions.R

class FontSpanStyler(private val holder: RecyclerView.ViewHolder, private val i: Int) : (SpanBuilder) -> Unit {
    override fun invoke(builder: SpanBuilder) {
        when(i){
            0->{
                builder.typeface=ResourcesCompat.getFont(holder.itemView.context, R.font.montserratbold)
            }
            else->{
                builder.typeface=ResourcesCompat.getFont(holder.itemView.context, R.font.montserratregular)
            }
        }
    }

}
