/*
 * Builds a CartBinding from a fragment's view by looking up four required children in a fixed
 * order. Each lookup runs only after the previous one found its view. Any missing child ends in a
 * NullPointerException that names its resource.
 */
package cart.items

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.BottomContainer
import com.quarovex.saas.directions.R
import app.databinding.CartBinding

class CheckoutBindingFactory : Function1<Fragment, CartBinding?> {
    override fun invoke(fragment: Fragment): CartBinding? {
        // requireView throws if the fragment has no view yet, so this must run only after the view
        // is created.
        val view: View = fragment.requireView()

        var id = R.id.bottomContainer
        val bottomContainer = ViewBindings.findChildViewById<BottomContainer?>(view, id)
        if (bottomContainer != null) {
            id =  R.id.checkout
            val checkout = ViewBindings.findChildViewById<MaterialButton?>(view, id)
            if (checkout != null) {
                id =  R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView?>(view, id)
                if (recyclerView != null) {
                    id =  R.id.warning
                    val warning = ViewBindings.findChildViewById<MaterialTextView?>(view, id)
                    if (warning != null) {
                        // The root itself is cast to ConstraintLayout, so a root of another type
                        // fails here with ClassCastException.
                        return CartBinding(view as ConstraintLayout, bottomContainer, checkout, recyclerView, warning)
                    }
                }
            }
        }

        // id holds the first view that could not be found
        val missingId: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
