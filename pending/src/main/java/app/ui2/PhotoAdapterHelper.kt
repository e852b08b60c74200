/*
 * Groups four unrelated callbacks in one class: Glide photo loading, inset padding, building a
 * LibraryVersionSet from a component container, and encoding a Payload to bytes. The class holds
 * no state of its own. The only shared object is the LocationAdapter singleton, which is created
 * lazily under a lock.
 */
package app.ui2

import android.view.View
import android.widget.ImageView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.ItemPhoto
import components.ComponentContainer
import components.ComponentFactory
import images.ImageLoader
import java.io.ByteArrayOutputStream
import java.io.IOException
import payloads.Payload
import transforms.Transform
import app.location2.LibraryVersion
import app.location2.LibraryVersionSet
import app.location2.LocationAdapter

class PhotoAdapterHelper : Transform, OnApplyWindowInsetsListener, ImageLoader, ComponentFactory {
    override fun loadPhoto(imageView: ImageView, data: Any) {
        data as ItemPhoto
        Glide.with(imageView).load(data.url).into(imageView)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Asking for several inset types at once yields, per side, the largest of them. A 48px
        // navigation bar with an 800px keyboard open pads the bottom by 800.
        val insetBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
                    or WindowInsetsCompat.Type.ime(),
        )
        view.setPadding(
            insetBars.left,
            insetBars.top,
            insetBars.right,
            insetBars.bottom,
        )
        return insets
    }

    override fun createSerializer(container: ComponentContainer): Any {
        val libraryVersion = container.setOf(LibraryVersion::class.java)
        var registrar = LocationAdapter.instance
        // Double-checked locking: reading again inside the lock keeps two threads from each
        // creating a LocationAdapter.
        if (registrar == null) {
            synchronized(LocationAdapter::class.java) {
                registrar = LocationAdapter.instance
                if (registrar == null) {
                    registrar = LocationAdapter(0)
                    LocationAdapter.instance = registrar
                }
            }
        }
        return LibraryVersionSet(libraryVersion, registrar)
    }

    override fun apply(input: Any?): Any {
        input as Payload
        // The bytes come from ExtraItemsAdapter.encoder writing the Payload into this in-memory
        // stream, which needs no closing.
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            ExtraItemsAdapter.encoder.encodeTo(input, byteArrayOutputStream)
        } catch (e: IOException) {
            // ignore
        }
        return byteArrayOutputStream.toByteArray()
    }
}
