package ru.alneria.sdk

/**
 * Log message
 * @property level Severity level
 * @property text Message text
 * @property file File name
 * @property line Source line number
 */
data class LogMessage(val level: LogLevel, val text: String, val file: String, val line: Int)
{
    /**
     * Logger always fills file and line with "Unknown" and 0.
     */
    companion object {
    }
}
