package text

/** String building helpers. */
object Strings {
    /** The number and the texts one after another, e.g. 3, " a", " b" gives "3 a b". */
    @JvmStatic
    fun buildIntAndStrings(number: Int, vararg texts: String): String = number.toString() + texts.joinToString("")
}
