/*
 * Topic row holder that routes taps on its whole row to WhatIfItemsAdapter and exposes the topic
 * text view.
 */
package ui.whatif.items

import android.view.View
import app.delegate.ViewBindingDelegate
import nestable.BaseViewHolder

class WhatIfTopicViewHolder(itemView: View, onClickListener: WhatIfItemsAdapter) :
    BaseViewHolder(itemView) {
    val viewBinding by ViewBindingDelegate(WhatIfTopicBinderFactory())

    init {
        viewBinding.root.setOnClickListener(onClickListener)
        // The tag lets WhatIfItemsAdapter.onClick recover this holder, and from it the position,
        // from the clicked root view.
        viewBinding.root.tag = this
    }
}
