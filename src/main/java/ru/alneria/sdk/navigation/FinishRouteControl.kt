/*
 * A map control that shows a panel laid out as a bottom sheet. As the sheet slides open, it fades
 * in a pin and, if allowed, a parking button, and publishes how much of the card is visible
 * through a channel. The sheet behavior is looked up when the view is attached to a window, and
 * its callback is removed on detach. Attaching to a map wires the parking button to flip the map's
 * parking flag and to recolor whenever the map reports a "parkingOn" attribute change. Detaching
 * from the map closes those subscriptions.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.ui.FadeAnimator

/**
 * Контрол для выхода из навигации.
 */
class FinishRouteControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapControl(context, attrs, defStyleAttr) {
    private val finishRouteLayout: View
    private val parkingButtonTextView: TextView
    private val parkingButtonIcon: ImageView
    private val panel: View
    private val pinFadeAnimator: FadeAnimator
    private val pin: ImageView
    private val parkingButtonLayoutFadeAnimator: FadeAnimator
    private val parkingButtonLayout: View
    private val finishButton: View
    /**
     * Holds the subscriptions opened in attachToMap. detachFromMap closes and clears them, so each
     * attach starts from an empty list.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    /**
     * Обработчик на нажатие кнопки [FinishRouteControl].
     */
    var onFinishClicked: (() -> Unit)? = null
        set(value) {
            field = value
            finishButton.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    private var behavior: BottomSheetBehavior<View>? = null
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The small threshold counts near-collapsed and negative offsets as collapsed. For
            // example, 0.0005 is below 1e-3, so the pin and parking button stay hidden.
            isExpanded = slideOffset > 1e-3
            // isExpanded must be assigned before the visibility updates below, because they read
            // it.
            updateCardHeight()
            updatePinVisibility()
            updateParkingButtonVisibility()
        }
    }
    /**
     * Stays at 0 until the first slide event computes a height.
     */
    private val _heightChannel = MutableStatefulChannel(0)

    /**
     * Поток видимой высоты контрола.
     */
    val heightChannel: StatefulChannel<Int> = _heightChannel

    private var isExpanded = false

    private var map: Map? = null

    /**
     * Включение/выключение видимости кнопки Показать парковки вблизи.
     */
    var isParkingButtonVisible = true
        set(value) {
            // The equality check avoids restarting the fade animator when nothing changed.
            if (field != value) {
                field = value
                updateParkingButtonVisibility()
            }
        }

    init {
        inflate(context, R.layout.dgis_navigator_finish_route_control, this)
        finishRouteLayout = findViewById(R.id.dgisNavigatorFinishRouteControl)
        parkingButtonTextView = findViewById(R.id.dgisNavigatorFinishRouteShowParkingTextView)
        parkingButtonIcon = findViewById(R.id.dgisNavigatorFinishRouteShowParkingIcon)
        panel = findViewById(R.id.dgisNavigatorFinishRouteLayout)
        pin = findViewById(R.id.dgisNavigatorFinishRoutePin)
        pinFadeAnimator = FadeAnimator(pin)
        parkingButtonLayout = findViewById(R.id.dgisNavigatorFinishRouteShowParkingLayout)
        parkingButtonLayoutFadeAnimator = FadeAnimator(parkingButtonLayout)
        finishButton = findViewById<TextView>(R.id.dgisNavigatorFinishRouteFinishButton)

        finishButton.setOnClickListener {
            onFinishClicked?.invoke()
        }
    }

    /**
     * Развернуть экран с кнопками.
     */
    fun expand() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initBottomSheetBehavior() {
        // BottomSheetBehavior.from throws if the panel's layout params carry no such behavior.
        // Returning then leaves behavior null, so expand() does nothing and slides never update
        // the pin or button.
        this.behavior = try {
            BottomSheetBehavior.from<View>(panel)
        } catch (ex: Exception) {
            return
        }

        // Syncs both fade animators with the current isExpanded value before any slide event
        // arrives.
        updatePinVisibility()
        updateParkingButtonVisibility()

        // Paired with the removal in onDetachedFromWindow, so a re-attach to the window does not
        // register the callback twice.
        behavior!!.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun initParkingButton(map: Map) {
        updateParkingButtonColors(map)

        // Kept in closeables so detachFromMap can cancel it.
        closeables += map.attributes.changed.connect { changedAttributes ->
            if ("parkingOn" in changedAttributes) {
                updateParkingButtonColors(map)
            }
        }

        parkingButtonLayout.apply {
            isClickable = true
            setOnClickListener {
                // The click only flips the flag. Colors are refreshed by the subscription above
                // when a change naming parkingOn arrives.
                map.isParkingOn = !map.isParkingOn
            }
        }
    }

    private fun updateCardHeight() {
        // The visible part runs from the panel's top to the control's bottom. For example, a
        // control of height 800 at globalY 100 with the panel at globalY 500 gives 800 + (100 -
        // 500) = 400. max clamps negative results to 0.
        _heightChannel.value = max(0, height + (globalY - panel.globalY))
    }

    private fun updateParkingButtonVisibility() {
        // The button shows only when the caller allows it and the sheet is expanded.
        parkingButtonLayoutFadeAnimator.visible = isParkingButtonVisible && isExpanded
    }

    private fun updatePinVisibility() {
        pinFadeAnimator.visible = isExpanded
    }

    override fun attachToMap(map: Map) {
        this.map = map

        initParkingButton(map)
    }

    override fun detachFromMap(map: Map) {
        // Dropping the listener stops taps after detach from flipping parking on a map this
        // control no longer holds.
        parkingButtonLayout.setOnClickListener(null)
        closeables.forEach { it.close() }
        closeables.clear()

        this.map = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initBottomSheetBehavior()
    }

    override fun onDetachedFromWindow() {
        behavior?.removeBottomSheetCallback(bottomSheetCallback)
        super.onDetachedFromWindow()
    }

    private fun updateParkingButtonColors(map: Map) {
        parkingButtonLayout.run {
            // Each of the three blocks picks the activated or deactivated theme attribute from the
            // current isParkingOn value, so all three always switch together.
            backgroundTintList = context.getThemeColorStateList(
                if (map.isParkingOn)
                    R.attr.dgis_showParkingActivatedButtonBackgroundColor
                else
                    R.attr.dgis_showParkingDeactivatedButtonBackgroundColor
            )
        }

        parkingButtonTextView.run {
            setTextColor(
                context.getThemeColor(
                    if (map.isParkingOn)
                        R.attr.dgis_showParkingActivatedButtonTextColor
                    else
                        R.attr.dgis_showParkingDeactivatedButtonTextColor
                )
            )
        }

        parkingButtonIcon.run {
            ImageViewCompat.setImageTintList(
                this,
                context.getThemeColorStateList(
                    if (map.isParkingOn)
                        R.attr.dgis_showParkingActivatedIconColor
                    else
                        R.attr.dgis_showParkingDeactivatedIconColor
                )
            )
        }
    }
}
