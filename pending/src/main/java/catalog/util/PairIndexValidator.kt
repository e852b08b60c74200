/*
 * Returns the second pair's number as a tab index when both pairs' first strings pass
 * TextUtils2.isValid, else null.
 */
package catalog.util

import text.TextUtils2

object PairIndexValidator : (List<Any?>) -> Int? {

    override fun invoke(data: List<Any?>): Int? {
        // A list that is too short or holds other types throws rather than returning null.
        val ss = data[0] as Pair<*, *>
        val shopCode = ss.first as String
        val sl = data[1] as Pair<*, *>
        val groupCode = sl.first as String
        val tabIndex = (sl.second as Number).toInt()

        val valid = TextUtils2.isValid(shopCode) &&  TextUtils2.isValid(groupCode)
        return if (valid) tabIndex else null
    }
}
