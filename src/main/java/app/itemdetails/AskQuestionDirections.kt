/*
 * Carries the item id and question message for the question-screen action. Equality and hashing
 * use both fields, so equal directions compare and hash alike.
 */
package app.itemdetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

class AskQuestionDirections(val itemId: Long, val message: String) : NavDirections {

    override val actionId: Int = R.id.action_to_question

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AskQuestionDirections) return false
        if (itemId != other.itemId) return false
        if (message != other.message) return false
        return true
    }

    override val arguments: Bundle
        get() {
            // Each read builds a new Bundle under the keys itemId and message.
            val bundle = Bundle()
            bundle.putLong("itemId", itemId)
            bundle.putString("message", message)
            return bundle
        }

    override fun hashCode(): Int {
        var combined = itemId
        // Folds the Long's high 32 bits into the low ones before toInt, so 0x1_0000_0002 becomes
        // 3.
        combined = combined xor (combined ushr 32)
        return message.hashCode() + (combined.toInt()) * 31
    }

    override fun toString(): String {
        return "ActionToQuestion(itemId=$itemId, message=$message)"
    }

}
