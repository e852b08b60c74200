/*
 * Immutable value holding a session id, a timestamp and extra custom string pairs.
 */
package ui

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>
)
