/*
 * Holds the itemId and message navigation arguments and rebuilds them from a Bundle through
 * fromBundle, which throws IllegalArgumentException for a missing key or a null message. equals,
 * hashCode and toString all use the same two fields, so instances with equal itemId and message
 * compare equal and hash alike.
 */
package app.itemquestion

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * 商品提问界面（ItemQuestionFragment）的导航参数。
 */
class ItemQuestionFragmentArgs(
    /** 商品 ID。 */
    val itemId: Long,
    /** 消息文本。 */
    val message: String
) : NavArgs {
    companion object {
        /**
         * 从导航参数 Bundle 中反序列化构造 [ItemQuestionFragmentArgs]。
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemQuestionFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = ItemQuestionFragmentArgs::class.java.classLoader
            val __itemId : Long
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getLong("itemId")
            } else {
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            val __message : String?
            if (bundle.containsKey("message")) {
                __message = bundle.getString("message")
                // containsKey can be true while the stored string is null, so that case is
                // rejected separately from a missing key.
                if (__message == null) {
                    throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            return ItemQuestionFragmentArgs(__itemId, __message)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemQuestionFragmentArgs) return false
        if (this.itemId != other.itemId) return false
        if (this.message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        // Uses the usual 31 multiplier: with itemId 1 and a message hash of h, the result is 31 +
        // h.
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemQuestionFragmentArgs(itemId=$itemId, message=$message)"
    }
}
