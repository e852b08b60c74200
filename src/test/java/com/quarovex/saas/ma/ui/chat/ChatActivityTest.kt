package com.quarovex.saas.ma.ui.chat

import android.content.Intent
import app.chat.ChatActivityArgs
import com.quarovex.saas.directions.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat with the pharmacist, opened as a screen that asks a question opens it. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    @Test
    fun aMessageSentWithCloseOnSentOffersToCloseTheChat(): Unit = AppRunner().use { run ->
        run.startHome().start(Intent(run.app, ChatActivity::class.java).putExtras(ChatActivityArgs(message = "Можно ли детям?", closeOnSent = true).toBundle()))
        run.runUntil("the chat") { current is ChatActivity }
        val chat = run.current as ChatActivity
        // The chat page names its client: the message goes to the pharmacist, then the chat offers only to close.
        chat.chatView.a("clientId", """{"clientId": "client-3"}""")
        run.runUntil("the message sent") { "Вопрос отправлен" in screenTexts() }
        assertEquals(listOf("Можно ли детям?"), run.server.chatMessages("client-3").map { it["text"] })
        run.tap("Закрыть").runUntil("the chat closed") { chat.isFinishing || chat.isDestroyed }
        assertTrue(run.dialog == null)
    }
}
