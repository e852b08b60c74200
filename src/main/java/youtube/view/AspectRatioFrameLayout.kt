/*
 * A base frame layout that sets its height from its width when the height is wrap_content and
 * otherwise measures normally. onMeasure is final, so subclasses keep this rule.
 */
package youtube.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class AspectRatioFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    // With wrap_content height, the height follows the width at a 16:9 ratio
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
