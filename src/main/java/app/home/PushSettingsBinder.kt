/*
 * Wraps a holder's root MaterialCardView in a ButtonCardBinding after checking that text and
 * toSettings exist; only toSettings is passed on, and a missing id ends in a NullPointerException.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import app.databinding.ButtonCardBinding

internal class PushSettingsBinder : (RecyclerView.ViewHolder) -> ButtonCardBinding {
  public override fun invoke(holder: RecyclerView.ViewHolder): ButtonCardBinding {
                    val itemView = holder.itemView
                    // Tracks the id of the latest lookup so the message names the first missing
                    // view, e.g. R.id.toSettings when text exists but toSettings does not.
                    var androidxVbId: Int = R.id.text
                    val text: MaterialTextView? = ViewBindings.findChildViewById(itemView, androidxVbId)
                    if (text != null) {
                        androidxVbId = R.id.toSettings
                        val toSettings: MaterialButton? = ViewBindings.findChildViewById(itemView, androidxVbId)
                        if (toSettings != null) {
                            // A root of another type makes this cast throw ClassCastException.
                            return ButtonCardBinding((itemView as MaterialCardView), toSettings)
                        }
                    }
                    val baseCause: NullPointerException = NullPointerException(("Missing required view" +
                            " with ID: ").plus(itemView.getResources().getResourceName(androidxVbId)))
                    throw baseCause
                }
}
