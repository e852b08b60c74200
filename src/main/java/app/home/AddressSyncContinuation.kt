package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import databinding.HalfCircleBinding

/** The holder of the home screen's app update card (AppUpdateDelegate's rows), bound by HalfCircleHolderBinder. */
class AddressSyncContinuation(view: View) : RecyclerView.ViewHolder(view) {
    val binding: HalfCircleBinding by ViewBindingDelegate(HalfCircleHolderBinder())
}
