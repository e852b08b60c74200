package checks

/** Argument checks that the utilities run before they use a value. */
object ValueChecks {
    /** Throws NullPointerException for a null value. */
    @JvmStatic
    fun check(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
