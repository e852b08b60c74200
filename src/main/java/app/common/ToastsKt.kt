/*
 * Shows a long, centered toast whose custom card layout displays the given text.
 */
package app.common

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.viewbinding.ViewBindings
import app.coreui.databinding.ToastBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.R

public fun Context.showToast(text: String) {
    var layout = LayoutInflater.from(this).inflate(R.layout.toast, null, false);
    var id = R.id.text;
    var materialtextview = ViewBindings.findChildViewById<MaterialTextView>(layout, id);
    // A layout without the R.id.text child throws with the resource name instead of showing an
    // empty toast.
    if (materialtextview == null) {
        var resourcename = layout.getResources().getResourceName(id);
        throw NullPointerException("Missing required view with ID: ".plus(resourcename));
    }
    // The inflated root must be a MaterialCardView, or this cast throws ClassCastException.
    var card = layout as MaterialCardView;
    // The binding built here is not kept; the card and text view are used directly.
    ToastBinding(card, materialtextview);
    materialtextview.setText(text);
    var toast = Toast(this);
    toast.setView(card);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
}
