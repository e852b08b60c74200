/*
 * Strips every non-digit and places the remaining digits into the mask one group at a time, so a
 * partly typed number gets a partly filled mask.
 */
package app.analytics3

/** Formats a Russian phone number as it is typed: "+7 (916) 123-45-67". */
object PhoneFormatter {
    @JvmStatic
    fun formatPhone(phone: String): String {
        val left = phone.replace("\\D".toRegex(), "")
        // Only one leading 7 or 8 is dropped: "89161234567" gives "9161234567".
        val n = left.replace("^[78]".toRegex(), "")
        if (phone.isEmpty() || phone == "+") return ""
        return when {
            n.isEmpty() -> "+7"
            n.length < 3 -> "+7 (%s)".format(n)
            // Exactly three digits end with a space, ready for the next group: "+7916" gives
            // digits 916 and then "+7 (916) ". More than 11 digits fall through to the empty
            // result.
            n.length < 4 -> "+7 (%s) ".format(n)
            n.length < 7 -> "+7 (%s) %s".format(n.substring(0, 3), n.substring(3))
            n.length < 9 -> "+7 (%s) %s-%s".format(n.substring(0, 3), n.substring(3, 6), n.substring(6))
            n.length <= 11 -> "+7 (%s) %s-%s-%s".format(n.substring(0, 3), n.substring(3, 6), n.substring(6, 8), n.substring(8))
            else -> ""
        }
    }
}
