/*
 * Shows an overlay for adding a road event at the map centre and reports how much of the screen
 * its card covers. show() saves the camera position point, stops camera movement and centres the
 * point. It then inflates the layout and wires one RoadEventManager and one AddRoadEventCardModel
 * into three AddRoadEventControl views. Everything that needs closing goes into closeables. hide()
 * removes the views, closes those resources and restores the saved point if the map is still
 * valid. The map reference is set only between attachToMap and detachFromMap.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max
import ru.alneria.sdk.DGis
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.road_events.AddEventResult
import ru.alneria.sdk.road_events.AddRoadEventCardModel
import ru.alneria.sdk.road_events.AddRoadEventControl
import ru.alneria.sdk.road_events.RoadEventManager

/** Контрол для добавления дорожного события на карту. */
class AddRoadEventControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapControl(context, attrs, defStyleAttr) {
    private var map: Map? = null
    /**
     * Bottom-sheet card view. It is null while hidden, and updateCardHeight then reports 0.
     */
    private var card: View? = null

    private val closeables = ArrayList<AutoCloseable>()

    /**
     * Saved in show() and written back to the camera in hide().
     */
    private var prevPositionPoint: CameraPositionPoint? = null

    private fun hideOnBackPressed(view: View) {
        // The view must be focusable in touch mode and hold focus, or its key listener never
        // receives BACK.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                hide()
                true
            } else {
                false
            }
        }
    }

    private fun onResult(result: AddEventResult) {
        val msg = context.getString(
            if (result.isEvent)
                R.string.dgis_navi_alert_has_been_added
            else
                R.string.dgis_navi_failed_to_add_alert
        )
        Toast.makeText(
            context,
            msg,
            Toast.LENGTH_SHORT
        ).show()
        // Only a successful add closes the overlay; on failure the toast is shown and the card
        // stays open.
        if (result.isEvent) {
            hide()
        }
    }

    private val _cardHeightChannel = MutableStatefulChannel(0)

    /** Обновляет [cardHeightChannel]. */
    private fun updateCardHeight() {
        // Card height is the bottom of this control minus the card's top on screen, clamped at 0.
        // Example: the control starts at y=100 with height 1000, so its bottom is at 1100; a card
        // top at 800 gives 300.
        _cardHeightChannel.value = card?.let { max(0, height + globalY - it.globalY) }
            ?: 0
    }

    /** Канал для отслеживания кол-ва пикселей, которые занимает на экране карточка события. */
    val cardHeightChannel: StatefulChannel<Int> = _cardHeightChannel

    private fun initBottomSheet(view: View) {
        val sheetBehavior = BottomSheetBehavior.from(view)
        // The sheet starts hidden, and the posted block expands it after the current layout pass.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        post {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // обновить высоту еще раз, чтобы она точно отразила изменения после раскрытия
            updateCardHeight()
        }

        sheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Dragging the sheet to hidden tears down the whole overlay.
                        BottomSheetBehavior.STATE_HIDDEN -> hide()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    updateCardHeight()
                }
            }
        )

        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateCardHeight()
        }
        getChildAt(0).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Registered so that hide() detaches the layout listener.
        closeables += AutoCloseable { viewTreeObserver.removeOnGlobalLayoutListener(layoutListener) }
    }

    override fun attachToMap(map: Map) {
        this.map = map
    }

    override fun detachFromMap(map: Map) {
        // Hides before clearing map, so hide() can still restore the camera position point.
        hide()
        this.map = null
    }

    fun hide() {
        card = null
        // card is cleared first, so updateCardHeight publishes 0.
        removeAllViews()
        updateCardHeight()

        for (closeable in closeables) {
            closeable.close()
        }
        closeables.clear()

        // The camera restore is skipped when the map is no longer valid. use closes the camera
        // object afterwards.
        map?.takeIf { it.isValid }?.apply {
            camera.use { camera ->
                prevPositionPoint?.let {
                    camera.positionPoint = it
                }
            }
        }
    }

    fun show() {
        // Does nothing when no map is attached.
        val map = this.map ?: return

        map.camera.use { camera ->
            prevPositionPoint = camera.positionPoint
            // Stops any ongoing camera movement before the position point is changed.
            camera.processMovementAndStop()
            // Puts the camera position point in the middle of the map view.
            camera.positionPoint = CameraPositionPoint(0.5f, 0.5f)
        }

        inflate(context, R.layout.dgis_navigator_add_road_event_controls, this)

        // The manager and the model are both added to closeables, so hide() closes them together
        // with the result connection.
        RoadEventManager(DGis.context()).also(closeables::add).let { manager ->
            AddRoadEventCardModel(manager, map).also(closeables::add).let { model ->

                closeables += model.resultChannel.connect(::onResult)

                findViewById<AddRoadEventControl>(R.id.dgisNavigatorAddRoadEventButton).setModel(model)
                findViewById<AddRoadEventControl>(R.id.dgisNavigatorAddRoadEventMarker).setModel(model)

                val card = findViewById<AddRoadEventControl>(R.id.dgisNavigatorAddRoadEventCard)
                card.setModel(model)
                card.apply {
                    initBottomSheet(this)
                    hideOnBackPressed(this)
                }
                // Stored last, so updateCardHeight measures the card only once it is fully set up.
                this.card = card
            }
        }
    }
}
