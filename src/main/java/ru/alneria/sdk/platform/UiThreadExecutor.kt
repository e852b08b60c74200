package ru.alneria.sdk.platform

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Posts each task to the UI thread, to run after the current one. */
object UiThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

/** Runs a task at once when called on the UI thread, and posts it there otherwise. */
object DirectUiThreadExecutor : Executor {
    override fun execute(command: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) command.run() else UiThreadExecutor.execute(command)
    }
}
