package com.quarovex.core.ui.widget.indicator

import android.content.Context
import android.util.AttributeSet
import me.relex.circleindicator.CircleIndicator2

/**
 * Dots under a horizontal pager of pictures, one a page, the shown page's dot marked (the
 * circleindicator library's view).
 */
class DotsIndicator(context: Context, attrs: AttributeSet?) : CircleIndicator2(context, attrs)
