package drawables

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat

/** Decodes a drawable resource of the target context in the given theme (Glide's DrawableDecoderCompat). */
object DrawableDecoder {
    @JvmStatic
    fun decode(ourContext: Context, targetContext: Context, id: Int, theme: Resources.Theme?): Drawable =
        DrawableDecoderCompat.getDrawable(targetContext, id, theme)
}
