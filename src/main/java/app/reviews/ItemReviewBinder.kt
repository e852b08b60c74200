/*
 * Builds an ItemItemReviewBinding from a view holder's item view by looking up each of its eight
 * child views by id. The lookups are nested, so each one runs only after the one before it has
 * found its view. If any lookup returns null, control leaves the nesting and reaches the final
 * throw, which reports the id that failed.
 */
package app.reviews

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import app.databinding.ItemItemReviewBinding
import com.whinc.widget.ratingbar.RatingBar

class ItemReviewBinder : (RecyclerView.ViewHolder) -> ItemItemReviewBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemItemReviewBinding {
        val itemView = viewHolder.itemView
        // The id is reassigned just before each lookup, so when a lookup fails it still holds that
        // view's id. For example, if stars is absent, the exception message names R.id.stars.
        var id = R.id.author
        ViewBindings.findChildViewById<MaterialTextView>(itemView, id)?.let { author ->
            id = R.id.date
            ViewBindings.findChildViewById<MaterialTextView>(itemView, id)?.let { date ->
                id = R.id.likes
                ViewBindings.findChildViewById<MaterialTextView>(itemView, id)?.let { likes ->
                    id = R.id.pharmacist
                    ViewBindings.findChildViewById<MaterialTextView>(itemView, id)?.let { pharmacist ->
                        id = R.id.replyDate
                        ViewBindings.findChildViewById<MaterialTextView>(itemView, id)?.let { replyDate ->
                            id = R.id.replyText
                            ViewBindings.findChildViewById<MaterialTextView>(itemView, id)?.let { replyText ->
                                id = R.id.stars
                                ViewBindings.findChildViewById<RatingBar>(itemView, id)?.let { stars ->
                                    id = R.id.text
                                    // The root is cast to ConstraintLayout. An item view of
                                    // another type therefore throws ClassCastException here, not
                                    // the missing-view exception.
                                    ViewBindings.findChildViewById<MaterialTextView>(itemView, id)?.let { text ->
                                        return ItemItemReviewBinding(
                                            itemView as ConstraintLayout,
                                            author,
                                            date,
                                            likes,
                                            pharmacist,
                                            replyDate,
                                            replyText,
                                            stars,
                                            text
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the message is readable.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }
}
