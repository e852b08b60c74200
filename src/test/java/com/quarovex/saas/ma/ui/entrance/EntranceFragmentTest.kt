/*
 * Checks that the entrance screen, given a store whose entrance info carries a note and two photo
 * URLs, lists one photo row per URL and opens a dialog when a photo is tapped. The fragment sits
 * in a bare themed activity. The main looper is drained between steps, and the list is measured
 * and laid out by hand so its view holders exist before one is clicked.
 */
package com.quarovex.saas.ma.ui.entrance

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.entrance.PhotoViewHolder
import com.quarovex.data.valueobject.EntranceInfo
import com.quarovex.data.valueobject.StoreOfOrder
import com.quarovex.saas.directions.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** How to find the entrance: the store's note and photos; a tapped photo opens the photo viewer. */
@RunWith(RobolectricTestRunner::class)
class EntranceFragmentTest {

    /**
     * Drains the main looper in twenty rounds with 20 ms sleeps, about 400 ms in all, so work that
     * other threads post back to the main thread can run before the next check.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun aTappedEntrancePhotoOpensTheViewer() {
        val entrance = EntranceInfo("Вход со двора", arrayListOf("https://shop.example/e1.jpg", "https://shop.example/e2.jpg"))
        // The entrance info goes in the fifteenth positional slot.
        val store = StoreOfOrder(
            11, "ул. Тверская, 12", "Аптека на Тверской", null, 55.7652, 37.6055, null, null, null, false,
            null, null, "08:00–22:00", null, entrance, true, null
        )
        val fragment = EntranceFragment().apply { arguments = bundleOf("store" to store) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the views inflate against the app's theme attributes.
        controller.get().setTheme(R.style.Theme_Megapteka)
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()

        val photos = fragment.requireView().findViewById<RecyclerView>(R.id.photos)
        assertEquals(2, photos.adapter!!.itemCount)
        // No dialog may exist before the tap, so the final check can only pass because of the
        // click.
        assertNull(ShadowDialog.getLatestDialog())
        // A RecyclerView lays out no children until it is measured and laid out; without these two
        // calls findViewHolderForAdapterPosition returns null.
        photos.measure(0, 0)
        photos.layout(0, 0, 1080, 400)
        (photos.findViewHolderForAdapterPosition(1) as PhotoViewHolder).viewBinding.image.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }
}
