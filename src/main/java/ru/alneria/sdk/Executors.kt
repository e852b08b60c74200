package ru.alneria.sdk

import java.util.concurrent.Executor

/**
 * The executor that [Channel] and [Future] callbacks run on when the caller names none; [DGis]
 * sets it to the UI thread.
 */
internal var defaultExecutor: Executor = DirectExecutor
    private set

internal fun setDefaultExecutor(executor: Executor) {
    defaultExecutor = executor
}

/** Runs each task at once, on the calling thread. */
internal object DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
