package app.common

import java.net.Socket
import k9.B_2
import k9.C
import k9.G_2
import k9.H_2
import k9.I_2
import k9.b
import k9.c_2

/** Returns a new buffered sink to write data to this. */
fun G_2.bufferSink(): B_2 = B_2(this)

/** Returns a new buffered source to read data from this. */
fun I_2.bufferSource(): C = C(this)

/**
 * Needs both a non-null cause and a message containing "getsockname failed"; a null message gives
 * false.
 */
val AssertionError.isAndroidGetsocknameError: Boolean
    get() = cause != null && message?.contains("getsockname failed") ?: false

/**
 * Returns a sink that writes to `socket`, guarded by a timeout bound to that socket.
 */
fun Socket.socketSink(): b {
    val timeout = H_2(this)
    val sink = b(outputStream, timeout)
    // The same timeout guards the raw stream wrapper and the outer wrapper.
    return b(timeout, sink)
}

/**
 * Returns a source that reads from `socket`, guarded by a timeout bound to that socket.
 */
fun Socket.socketSource(): c_2 {
    val timeout = H_2(this)
    val source = c_2(inputStream, timeout)
    return c_2(timeout, source)
}
