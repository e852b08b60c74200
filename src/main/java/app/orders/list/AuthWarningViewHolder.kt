package app.orders.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemAuthWarningBinding

/** The row of [AuthWarningAdapter]: the sign-in prompt with its close and sign-in buttons. */
class AuthWarningViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: ItemAuthWarningBinding by ViewBindingDelegate(AuthWarningBindingFactory())
}
