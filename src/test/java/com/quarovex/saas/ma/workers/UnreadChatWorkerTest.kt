/*
 * Runs the unread-chat worker twice for the same client against a local shop server. With the
 * server up, it must succeed and post no notification. Once the server is stopped, it must ask for
 * a retry. The server's root URL reaches the worker through a system property set before the first
 * run.
 */
package com.quarovex.saas.ma.workers

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shopserver.Shop
import shopserver.ShopServer

/** The unread-chat worker's rules: nothing to tell of without an unanswered answer, another try when the chat can't be reached. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnreadChatWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)

    /**
     * Builds a fresh worker with client_id set for each call and runs doWork directly, outside
     * WorkManager scheduling.
     */
    private fun work() = runBlocking {
        TestListenableWorkerBuilder<UnreadChatWorker>(app).setInputData(workDataOf("client_id" to "client-1")).build().doWork()
    }

    @Test
    fun noNotificationWithoutAnUnansweredMessageAndAnotherTryWhenTheChatIsUnreachable() {
        System.setProperty("chat.api.url", server.rootUrl())
        assertEquals(ListenableWorker.Result.success(), work())
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        // With the server gone, the same call cannot connect, and the worker must answer with
        // retry rather than failure.
        server.stop()
        assertEquals(ListenableWorker.Result.retry(), work())
    }
}
