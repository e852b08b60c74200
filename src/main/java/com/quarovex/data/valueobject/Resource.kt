/*
 * Wraps a result with a loading, success or error status, optional data and an optional failure,
 * built through the companion factories. Equality and hashing cover all three fields, so two
 * instances with the same status, data and error compare equal.
 */
package com.quarovex.data.valueobject

class Resource<T>(
        val status: Status,
        val data: T?,
        val error: Throwable?
) {

    val isLoading: Boolean get() = status == Status.LOADING
    val isSuccess: Boolean get() = status == Status.SUCCESS

    /**
     * Keeps status and error and replaces only the data, which may be of a different type.
     */
    fun <R> withData(data: R?) = Resource(status, data, error)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and subclasses before the cast below.
        if (javaClass != other?.javaClass) return false

        other as Resource<*>

        if (status != other.status) return false
        if (data != other.data) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, error=$error)"
    }

    enum class Status {
        LOADING, SUCCESS, ERROR
    }

    companion object {
        fun <T> loadingWithoutData() = loading<T>(null)

        fun <T> loading(data: T? = null) = Resource(Status.LOADING, data, null)

        fun <T> successWithoutData() = success<T>(null)

        fun <T> success(data: T?) = Resource(Status.SUCCESS, data, null)

        /**
         * An error never carries data. The exception defaults to null, so an ERROR resource may
         * have no cause at all.
         */
        fun <T> error(exception: Exception? = null) = Resource<T>(Status.ERROR, null, exception)
    }
}
