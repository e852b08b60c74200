/*
 * Exercises ShopperView inside a Robolectric activity, built from an attribute set naming the
 * scene_shopper layout description and the buy text. The tests drive it through updateCount,
 * showRemove, showAction and canRemove, then read the add and remove buttons' enabled state, text
 * and content description, and the taps routed to a ShopperListener. The view is attached to the
 * activity's content when the instance is built, and the last test detaches it while work queued
 * by updateCount is still pending.
 */
package com.quarovex.core.ui.widget

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.quarovex.core.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShopperViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.layoutDescription, "@xml/scene_shopper")
        .addAttribute(R.attr.buyText, "В корзину")
        .build()
    /**
     * Placed in a FrameLayout so the view has a parent; the last test removes it from that parent.
     */
    private val shopper = ShopperView(activity, attrs).also {
        activity.setContentView(FrameLayout(activity).apply { addView(it) })
    }
    private val add = shopper.findViewById<MaterialButton>(R.id.add)
    private val remove = shopper.findViewById<MaterialButton>(R.id.remove)

    @Test
    fun emptyCartShowsTheBuyButton() {
        // Zero in the cart with a limit of 5 shows the buy text on the add button.
        shopper.updateCount(0, 5, false)
        assertTrue(add.isEnabled)
        assertEquals("В корзину", add.text.toString())
        assertEquals("Добавить в корзину", add.contentDescription)
    }

    @Test
    fun theLimitStopsAddingAndTheLastPieceFollowsCanRemove() {
        // A count equal to the limit turns add off and shows the count.
        shopper.updateCount(5, 5, false)
        assertFalse(add.isEnabled)
        assertEquals("5", shopper.findViewById<TextView>(R.id.count).text.toString())
        assertEquals("Убрать одну штуку", remove.contentDescription)

        // With canRemove off, at one piece remove is disabled and its description becomes removal
        // from the cart.
        shopper.canRemove = false
        shopper.updateCount(1, 5, false)
        assertTrue(add.isEnabled)
        assertFalse(remove.isEnabled)
        assertEquals("Убрать из корзины", remove.contentDescription)

        // showRemove(1) swaps the buttons: add off, remove on.
        shopper.showRemove(1)
        assertFalse(add.isEnabled)
        assertTrue(remove.isEnabled)
    }

    @Test
    fun tapsFollowTheStateShown() {
        val taps = ArrayList<String>()
        shopper.shopperListener = object : app.ui.ShopperListener {
            override fun onIncrementClick(view: ShopperView) { taps += "increment" }
            override fun onDecrementClick(view: ShopperView) { taps += "decrement" }
            override fun onRemoveClick(view: ShopperView) { taps += "remove" }
            override fun onSimilarClick(view: ShopperView) { taps += "action" }
        }
        // The same buttons report different taps by state: in the action state add gives
        // onSimilarClick, after updateCount add increments and remove decrements, and after
        // showRemove remove gives onRemoveClick.
        shopper.showAction()
        add.performClick()
        shopper.updateCount(2, 5, false)
        add.performClick()
        remove.performClick()
        shopper.showRemove(1)
        remove.performClick()
        assertEquals(listOf("action", "increment", "decrement", "remove"), taps)
    }

    @Test
    fun theLimitHintHidesWithoutACrashAfterTheRowLeftItsList() {
        // The main looper is drained before and after the update so all posted work runs.
        shadowOf(Looper.getMainLooper()).idle()
        shopper.updateCount(5, 5, true)
        shadowOf(Looper.getMainLooper()).idle()
        (shopper.parent as ViewGroup).removeView(shopper)
        // Six seconds of looper time pass after the view left its parent, so delayed work queued
        // by updateCount with true runs on a detached view; the test fails if it throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(add.isEnabled)
    }
}
