/*
 * Builds a CardButtonBinding for a holder's root view, checking that signIn, text and title exist
 * before wrapping the root, which must be a MaterialCardView. A missing id ends in a
 * NullPointerException.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import app.databinding.CardButtonBinding

internal class AuthBinder : (RecyclerView.ViewHolder) -> CardButtonBinding {
  public override fun invoke(holder: RecyclerView.ViewHolder): CardButtonBinding {
                    val itemView = holder.itemView
                    // Holds the id of the latest lookup, so the exception names the first view
                    // that was not found.
                    var androidxVbId: Int = R.id.signIn
                    val signIn: MaterialButton? = ViewBindings.findChildViewById(itemView, androidxVbId)
                    if (signIn != null) {
                        androidxVbId = R.id.text
                        val text: MaterialTextView? = ViewBindings.findChildViewById(itemView, androidxVbId)
                        if (text != null) {
                            androidxVbId = R.id.title
                            val title: MaterialTextView? = ViewBindings.findChildViewById(itemView, androidxVbId)
                            if (title != null) {
                                // text and title are only checked, not passed on; a root that is
                                // not a MaterialCardView throws ClassCastException.
                                return CardButtonBinding((itemView as MaterialCardView), signIn)
                            }
                        }
                    }
                    // Example: signIn found but text missing leaves androidxVbId at R.id.text,
                    // whose resource name ends the message.
                    val baseCause: NullPointerException = NullPointerException(("Missing required view" +
                            " with ID: ").plus(itemView.getResources().getResourceName(androidxVbId)))
                    throw baseCause
                }
}
