package app.util2

// Formats a single stack frame for the timeout message.
val stackTraceToString: (StackTraceElement) -> String = { it.toString() }
