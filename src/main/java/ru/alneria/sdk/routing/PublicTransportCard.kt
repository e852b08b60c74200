/*
 * Shows a public transport route card: a brief card on top and a container of transfer views built
 * from the model. Assigning a model passes its brief part on at once, but the transfer views are
 * built only while attached, either at assignment or later in onAttachedToWindow.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import ru.alneria.sdk.R

class PublicTransportCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var model: PublicTransportCardModel? = null
        set(value) {
            // Reassigning an equal model returns early, so the transfer views are not rebuilt.
            if (field != value) {
                field = value
                briefCard.model = value?.briefModel
                if (value != null && isAttachedToWindow) {
                    attachToModel(value)
                }
            }
        }

    private val briefCard: BriefPublicTransportCard
    private val transfersView: ViewGroup

    init {
        inflate(context, R.layout.dgis_public_transport_card, this)
        briefCard = findViewById(R.id.dgisBriefPublicTransportCard)
        transfersView = findViewById(R.id.dgisPublicTransportCardTransfers)
    }

    private fun attachToModel(model: PublicTransportCardModel) {
        // Clearing first keeps transfers from piling up, since every reattach rebuilds them.
        transfersView.removeAllViews()
        model.transfers.forEach { transfer ->
            transfersView.addView(PublicTransportTransferView(transfersView.context, transfer))
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The local copy lets the mutable property be smart-cast to non-null.
        val model = this.model
        if (model != null) {
            attachToModel(model)
        }
    }
}
