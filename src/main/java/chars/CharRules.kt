package chars

/** Which characters text input does not take: emoji and other pictographic symbols. */
object CharRules {
    @JvmStatic
    fun isRestricted(c: Char): Boolean {
        val type = Character.getType(c)
        return type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()
    }
}
