package ru.alneria.sdk.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ru.alneria.sdk.R

/** Копирайт данных карты поверх [MapView]: логотип и, по желанию, версия API */
internal class DGisCopyrightView(context: Context) : FrameLayout(context) {
    /**
     * With attachToRoot set to true, inflate returns the root, so holder is this view itself.
     */
    private val holder: View = LayoutInflater.from(context).inflate(R.layout.dgis_copyright_layout, this, true)
    private val logo: View = holder.findViewById(R.id.ivLogo)
    private val apiVersion: View = holder.findViewById(R.id.tvApi)
    private var uriOpener: ((String) -> Unit)? = null

    fun setShowApiVersionInCopyrightView(show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden label takes no space in the layout.
        apiVersion.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setInteractive(interactive: Boolean) {
        isEnabled = interactive
    }

    fun setHideDgisLogo(hide: Boolean) {
        logo.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /** The one product there is shows the same logo. */
    @Suppress("UNUSED_PARAMETER")
    fun setProductType(productType: ProductType) = Unit

    fun setUriOpener(uriOpener: (String) -> Unit) {
        this.uriOpener = uriOpener
    }
}
