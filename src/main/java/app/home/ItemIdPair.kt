package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

/** The holder of the sign-in card on the home screen; its binding is made on first use. */
class ItemIdPair(view: View) : RecyclerView.ViewHolder(view) {
    val binding by ViewBindingDelegate(AuthBinder())
}
