/*
 * A card view that inflates its layout and fills a title, a row of transport icons and a
 * description from a BriefPublicTransportCardModel. The views are filled when a model is set while
 * the view is attached, or later in onAttachedToWindow. The transport row is rebuilt by
 * buildPublicTransportRow whenever the row's laid-out width changes. updateTransportsViewWidth
 * records the width of the current build, and the model setter resets it so that a new model
 * always gets a fresh row.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.joinByBulletSeparator

internal class BriefPublicTransportCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val transportsView: ViewGroup
    private val descriptionView: TextView

    var model: BriefPublicTransportCardModel? = null
        set(value) {
            if (field != value) {
                field = value
                // Clearing the cached width makes the next updateTransportsView rebuild the row,
                // even when the width is the same as for the old model.
                updateTransportsViewWidth = null
                // A detached view is filled later by onAttachedToWindow.
                if (value != null && isAttachedToWindow) {
                    attachToModel(value)
                }
            }
        }

    /**
     * The width the transport row was last built for; null means the row must be rebuilt.
     */
    private var updateTransportsViewWidth: Int? = null

    init {
        inflate(context, R.layout.dgis_brief_public_transport_card, this)
        titleView = findViewById(R.id.dgisPublicTransportCardTitle)
        transportsView = findViewById(R.id.dgisPublicTransportCardTransports)
        descriptionView = findViewById(R.id.dgisPublicTransportCardDescription)

        transportsView.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            val width = right - left
            // The rebuild is posted so that it does not run inside the current layout pass, which
            // would remove and add children during layout.
            post {
                updateTransportsView(width)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        model?.let { attachToModel(it) }
    }

    private fun attachToModel(model: BriefPublicTransportCardModel) {
        titleView.text = model.title
        // Before the first layout the width is 0, so nothing is built here; the layout listener
        // builds the row once a real width is known.
        updateTransportsView(transportsView.width)
        descriptionView.text = model.description.joinByBulletSeparator(context)
    }

    private fun updateTransportsView(width: Int) {
        // The property is copied to a local so that the null check smart-casts.
        val model = model
        // Rebuild the row only when the available width has actually changed
        if (model != null && width > 0 && (updateTransportsViewWidth == null || width != updateTransportsViewWidth)) {
            // For example, a layout at 300 and then again at 300 rebuilds only once, while a later
            // layout at 280 rebuilds.
            updateTransportsViewWidth = width
            transportsView.removeAllViews()
            buildPublicTransportRow(transportsView, model.transports, width)
        }
    }
}
