package app.core

/** A configuration read by path, such as "/client/app_id", or the default when the path is absent. */
interface ConfigReader {
    fun getString(path: String, defaultValue: String): String
}
