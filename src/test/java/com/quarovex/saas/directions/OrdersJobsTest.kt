package com.quarovex.saas.directions

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.Shop

/**
 * The orders jobs from the program's start, against the stub shop's orders of the seed's user
 * (501 active, 502 handed over): signed in by e-mail from the menu, then "Мои заказы".
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class OrdersJobsTest {

    /** The seed's user (1) ordered before in Tver's store 21: 501 is ready, 502 was handed over. */
    private fun AppRunner.openMyOrders(): AppRunner {
        for ((id, lines) in listOf(501L to mapOf(101L to 2), 502L to mapOf(201L to 1, 101L to 1))) server.shop.orders += Shop.Order().apply {
            this.id = id; uuid = "seed-$id"; userId = 1; device = ""; storeId = 21; fromStock = false
            lines.forEach { (item, quantity) -> items[item] = quantity; prices[item] = server.shop.item(item).price }
            if (id == 502L) finalStatus = "Выдан"
        }
        startHome()
        tap("Меню").runUntil("the menu") { "Войти" in screenTexts() }
        tap("Войти").runUntil("the sign-in choice") { "Войти по почте" in screenTexts() }
        tap("Войти по почте").runUntil("the e-mail form") { "Забыли пароль?" in screenTexts() }
        fun field(hint: String, view: View = current.window.decorView): EditText? = when {
            view is EditText && view.hint == hint -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(hint, view.getChildAt(it)) }
            else -> null
        }
        field("Email")!!.setText("anna@shop.example")
        field("Пароль")!!.setText("secret1")
        tap("Войти").runUntil("signed in") { "Анна" in screenTexts() }
        return tap("Мои заказы").runUntil("the orders with their status") { "Заказ №501" in screenTexts() && "готов к выдаче" in screenTexts() }
    }

    private fun AppRunner.openOrder(title: String) = tap(title).runUntil("the order's details") { "Статус" in screenTexts() && title in screenTexts() }

    @Test
    fun myOrdersShowsTheServersOrdersAndOneOpens(): Unit = AppRunner().use { run ->
        run.openMyOrders().openOrder("Заказ №501")
        run.tap("Краткая сводка").runUntil("the order's brief") { "Краткая сводка по заказу" in screenTexts() && "Ибупрофен 200 мг, 20 таблеток" in screenTexts() }
    }

    @Test
    fun cancelAnOrder(): Unit = AppRunner().use { run ->
        run.openMyOrders().openOrder("Заказ №501")
        run.tap("Отменить заказ").runUntil("the reasons") { "Передумал" in screenTexts() }
        run.tap("Передумал").tap("Отменить заказ")
        run.runUntil("the cancel on the server") { run.server.shop.order(501).finalStatus != null }
        assertEquals("Отменён", run.server.shop.order(501).finalStatus)
        run.runUntil("the order shown cancelled") { "отменён" in screenTexts() || "Отменён" in screenTexts() }
    }
}
