package checks

/** Dagger's check on what a provides-method returns: null is not a value. */
object ProvisionChecks {
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
