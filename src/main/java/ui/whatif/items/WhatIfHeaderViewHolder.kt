/*
 * Header row holder whose lazily bound viewBinding gives WhatIfHeaderDelegate the header, image
 * and body views.
 */
package ui.whatif.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class WhatIfHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding by ViewBindingDelegate(WhatIfHeaderBinderFactory())
}
