package com.quarovex.saas.directions

import android.content.Intent
import android.net.Uri
import android.view.View
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.chat.ChatActivityArgs
import com.quarovex.saas.ma.ui.chat.ChatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The item part's jobs, each from the program's start: an item's screen (opened by the app's own
 * item link, as a link in a push or a banner opens it), its cart button, its reviews, a question
 * and an error report, and what's new.
 */
@RunWith(RobolectricTestRunner::class)
class ItemJobsTest {

    @Test
    fun seeAnItem(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        val texts = allTexts(run).joinToString("\n")
        println("ITEM: $texts")
        for (shown in listOf("от 85.50 ₽", "Действующее вещество", "Ибупрофен", "В наличии в 1 аптеках, 4 шт.")) {
            assertTrue("$shown in $texts", shown in texts)
        }
        scrollTo(run, "Способ применения").tap("Способ применения")
        run.runUntil("the property's text") { "Внутрь, после еды, по 1 таблетке до 3 раз в день." in screenTexts() }
        run.back()
        scrollTo(run, "Информация от производителя").tap("Информация от производителя")
        run.runUntil("the manufacturer's page") { "Российский производитель лекарств." in screenTexts() }
    }

    @Test
    fun addToTheCartFromTheItemScreen(): Unit = AppRunner().use { run ->
        openItem(run.startHome().signIn(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        run.current.findViewById<View>(R.id.add).performClick()
        run.runUntil("the item in the shop's cart") { server.shop.carts.values.any { it[101L] == 1 } }
        run.runUntil("the cart's count on the screen") { "1" in screenTexts() }
    }

    @Test
    fun reportAnErrorAndAskAQuestion(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        scrollTo(run, "Нашли ошибку в описании? Сообщите нам").tap("Нашли ошибку в описании? Сообщите нам")
        run.runUntil("the error report") { "Ошибка в описании или инструкции" in screenTexts() }
        run.tap("Ошибка в описании или инструкции")
        type(run, R.id.comment, "В инструкции не та дозировка")
        run.tap("Отправить").runUntil("the report at the shop") {
            server.shop.errorReports.any { it["item_id"] == 101L && it["is_text_error"] == true && it["comment"] == "В инструкции не та дозировка" }
        }
        run.runUntil("the thanks") { "Спасибо!" in screenTexts() }.tap("Закрыть").runUntil("the thanks closed") { dialog == null }
        tapLink(scrollTo(run, "Есть вопрос о товаре? Задайте его провизору."), "Есть вопрос о товаре? Задайте его провизору.")
        run.runUntil("the question screen") { "Отправить вопрос" in screenTexts() }
        type(run, R.id.question, "Можно ли детям?")
        run.tap("Отправить вопрос").runUntil("the chat with the question") { current is ChatActivity }
        val message = ChatActivityArgs.fromBundle(run.current.intent.extras!!).message
        assertTrue(message, "Ибупрофен 200 мг, 20 таблеток" in message!! && "Можно ли детям?" in message)
    }

    private fun type(run: AppRunner, id: Int, text: String) =
        run.windows().reversed().firstNotNullOf { it.findViewById<EditText>(id) }.setText(text)

    /** Taps the link in the text [text] shows, as a finger on its underlined words does. */
    private fun tapLink(run: AppRunner, text: String) {
        val view = views(run.current.window.decorView).first { it is TextView && it.isShown && it.text.toString().trim() == text } as TextView
        (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).first().onClick(view)
    }

    /** Opens the item with [code] by the app's item link; waits for its name. */
    private fun openItem(run: AppRunner, code: String, name: String) {
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("ma://pharmacy.example/items/$code")).setClass(run.app, NavigationActivity::class.java))
        scrollTo(run, name)
    }

    private fun list(run: AppRunner) = views(run.windows().last()).filterIsInstance<RecyclerView>().first { it.isShown }

    /** Scrolls the screen's list from its top until [text] shows. */
    private fun scrollTo(run: AppRunner, text: String): AppRunner = run.runUntil("\"$text\" in the list") {
        val list = list(run)
        (0 until (list.adapter?.itemCount ?: 0)).any { list.scrollToPosition(it); run.runUntil("the list at $it", 1_000) { true }; text in screenTexts() }
    }

    /** The texts of the screen's list, scrolled through from its top. */
    private fun allTexts(run: AppRunner): List<String> {
        val list = list(run)
        return (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); run.runUntil("the list at $it", 1_000) { true }.screenTexts() }.distinct()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
