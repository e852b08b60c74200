/*
 * Section header holder whose binding gives WhatIfItemsAdapter.bindHeader the secondText title
 * view.
 */
package ui.whatif.items

import android.view.View
import app.delegate.ViewBindingDelegate
import nestable.HeaderViewHolderBase

class WhatIfSectionViewHolder(itemView: View, onClickListener: WhatIfItemsAdapter) :
    HeaderViewHolderBase(itemView) {
    val viewBinding by ViewBindingDelegate(WhatIfSectionBinderFactory())
}
