/*
 * A navigation control that shows a single text banner, either for a route re-search or for a
 * missing location fix, and fades it in and out. It listens to the model's state channel and
 * location-availability channel. Each event passes the current state, the previous state and a
 * bad-location flag to MessageControlKt.getMessage. The result either hides the banner or sets its
 * text color, text and background and then shows it.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisNavigatorMessageControlBinding
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.ui.FadeAnimator

class MessageControl @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NavigationControl(context, attributeSet, defStyleAttr) {
    private val binding = DgisNavigatorMessageControlBinding
        .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )

    init {
        // The banner starts hidden so nothing appears before the first update makes fadeAnimator
        // visible.
        binding.root.visibility = View.INVISIBLE
    }

    private val fadeAnimator: FadeAnimator = FadeAnimator(
        binding.root,
        200.milliseconds,
        hideDelay = 500.milliseconds,
        showDelay = 2000.milliseconds
    )
    /**
     * Last state received from stateChannel, null until the first event; it is passed to
     * getMessage as previousState.
     */
    private var state: State? = null

    private fun updateMessage(
        state: State?,
        previousState: State?,
        bad: Boolean,
    ) {
        val message = MessageControlKt.getMessage(state, previousState,  bad)
        when (message) {
            Message.NONE -> {
                fadeAnimator.visible = false
                // The early return skips the text and background updates, so a hidden banner keeps
                // its last content.
                return
            }
            Message.ROUTE_RESEARCH -> {
                binding.dgisNavigatorMessageText.setTextColor(binding.root.context.getThemeColor(R.attr.dgis_positiveTextColor))
                binding.dgisNavigatorMessageText.text = context.getString(R.string.dgis_navi_route_re_search)
            }
            Message.BAD_LOCATION -> {
                binding.dgisNavigatorMessageText.setTextColor(binding.root.context.getThemeColor(R.attr.dgis_negativeTextColor))
                binding.dgisNavigatorMessageText.text = context.getString(R.string.dgis_navi_missing_gps)
            }
            else -> {}
        }
        binding.root.setBackgroundResource(if (message == Message.BAD_LOCATION) R.drawable.dgis_navigator_message_background_no_gps else R.drawable.dgis_navigator_message_background)
        fadeAnimator.visible = true
    }

    override fun attachToModel(model: Model) {
        closeables.add(model.stateChannel.connect {
            updateMessage(state = it, previousState = state, bad = !model.locationAvailable)
            // Stored only after updateMessage, so the call above sees the prior value as
            // previousState.
            state = it
        })
        closeables.add(model.locationAvailableChannel.connect {
            // A location change does not touch the stored state: the current state comes from the
            // model, and the stored one is passed as previous.
            updateMessage(state = model.state, previousState = state, bad = !it)
        })
    }
}
