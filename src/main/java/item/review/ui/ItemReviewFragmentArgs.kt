/*
 * Rebuilds the review screen's navigation arguments from a Bundle, following the Navigation
 * NavArgs shape. Item and rating are required and throw when missing, while text falls back to
 * null and feedbackId to -1.
 */
package item.review.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.ItemForReview
import java.io.Serializable

data class ItemReviewFragmentArgs(
    val item: ItemForReview,
    val rating: Int,
    val text: String?,
    val feedbackId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemReviewFragmentArgs =
            ItemReviewFragmentArgs(
                item = if (bundle.apply { classLoader = ItemReviewFragmentArgs::class.java.classLoader }.containsKey("item")) {
                    // The check is on the class, not on the value, so it fails the same way for
                    // every bundle if ItemForReview is neither Parcelable nor Serializable.
                    if (!Parcelable::class.java.isAssignableFrom(ItemForReview::class.java) &&
                        !Serializable::class.java.isAssignableFrom(ItemForReview::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            ItemForReview::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                    (bundle.get("item") as ItemForReview?)
                        ?: throw IllegalArgumentException(
                            "Argument \"item\" is marked as non-null but was passed a null value.",
                        )
                } else {
                    throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
                },
                rating = if (bundle.containsKey("rating")) {
                    bundle.getInt("rating")
                } else {
                    throw IllegalArgumentException("Required argument \"rating\" is missing and does not have an android:defaultValue")
                },
                text = if (bundle.containsKey("text")) {
                    bundle.getString("text")
                } else {
                    null
                },
                feedbackId = if (bundle.containsKey("feedbackId")) {
                    bundle.getLong("feedbackId")
                } else {
                    -1L
                },
            )
    }
}
