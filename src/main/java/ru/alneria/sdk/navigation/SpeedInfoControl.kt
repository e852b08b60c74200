/*
 * A view that shows the current speed, the speed limit at the current route position and an
 * indicator for nearby cameras, all driven by channels of the attached model. Route events store
 * the limit attribute, and route position events look up the limit in it. The speeding flag and
 * the latest camera progress are kept in fields so that either kind of event can redraw the camera
 * indicator. Each subscription and the camera notifier are added to closeables.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ru.alneria.sdk.R
import ru.alneria.sdk.positioning.Location
import ru.alneria.sdk.routing.FloatRouteLongAttribute
import ru.alneria.sdk.routing.RouteCamera
import ru.alneria.sdk.routing.RouteCameraDirection
import ru.alneria.sdk.routing.RoutePoint

/**
 * Компонент отображения текущей скорости с контролем ограничения скорости на маршруте
 */
public class SpeedInfoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationControl(context, attrs, defStyleAttr) {
    // The layout must be inflated before the views below are looked up.
    init {
        View.inflate(context, R.layout.dgis_navigator_speed_info_control, this)
    }

    private val currentSpeedTextView: TextView = findViewById(R.id.dgisNavigatorCurrentSpeedTextView)
    private val maxAllowedSpeedTextView: TextView = findViewById(R.id.dgisNavigatorMaxAllowedSpeedTextView)
    private val speedExceededTextViewAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.dgis_pulsate)

    /**
     * The camera group, its progress bar and its icon are shown and hidden together by
     * checkAndShowCameraControl and resetCameraControl.
     */
    private val cameraControlGroup: Group = findViewById(R.id.dgisNavigatorCameraControlGroup)
    private val cameraControlProgress: ProgressBar = findViewById(R.id.dgisNavigatorCameraControlProgress)
    private val cameraControlImage: ImageView = findViewById(R.id.dgisNavigatorCameraControlImage)

    /**
     * The latest camera progress, kept so the indicator can be redrawn when the speeding flag
     * changes.
     */
    private var cameraProgress: CameraProgressInfo? = null
    /**
     * Stays null until the first route event. Until then every route position shows no limit.
     */
    private var maxSpeedLimits: FloatRouteLongAttribute? = null
    /**
     * Written only by the speeding handler, and read when setting the camera bar's activated
     * state.
     */
    private var isExceedingSpeedLimit: Boolean = false

    /**
     * Shows the indicator only when there is camera progress and the camera is a speed camera or a
     * no-stopping camera. In every other case it hides the indicator.
     */
    private fun checkAndShowCameraControl() {
        val cameraProgress = cameraProgress
        if (cameraProgress == null) {
            resetCameraControl()
            return
        }

        val camera = cameraProgress.camera

        // Cameras of other kinds are treated as if there were no camera.
        if (!SpeedInfoControlKt.isSpeedCamera(camera) && !SpeedInfoControlKt.isNoStoppingCamera(camera)) {
            resetCameraControl()
            return
        }

        setCameraImage(camera)
        setProgress(cameraProgress.progress)
        cameraControlGroup.isVisible = true
        // Only speeding near a speed camera sets the activated state. A no-stopping camera never
        // sets it.
        cameraControlProgress.isActivated = isExceedingSpeedLimit && SpeedInfoControlKt.isSpeedCamera(camera)
    }

    private fun resetCameraControl() {
        // isInvisible keeps the group's space in the layout, unlike isGone, which the limit view
        // uses.
        cameraControlGroup.isInvisible = true
        cameraControlProgress.isActivated = false
    }

    private fun setCameraImage(camera: RouteCamera) {
        // Speed cameras get an icon for their direction. Any other camera that reaches this point
        // is a no-stopping camera and gets the parking icon.
        val image = if (SpeedInfoControlKt.isSpeedCamera(camera)) {
            when (camera.direction) {
                RouteCameraDirection.ALONG -> R.drawable.dgis_navi_ic_camera_along
                RouteCameraDirection.AGAINST -> R.drawable.dgis_navi_ic_camera_against
                RouteCameraDirection.BOTH -> R.drawable.dgis_navi_ic_camera_both
            }
        } else {
            R.drawable.dgis_navi_ic_camera_parking
        }

        cameraControlImage.setImageResource(image)
    }

    private fun setProgress(value: Float) {
        // The fraction is scaled by 100 and truncated, so 0.375 gives 37.
        cameraControlProgress.progress = (value * 100).toInt()
    }

    override fun attachToModel(model: Model) {
        // The notifier is itself closed through closeables, along with the subscriptions.
        val cameraNotifier = CameraNotifier(model)
        closeables.add(cameraNotifier)

        closeables.add(
            cameraNotifier.cameraProgressChannel.connect { cameraProgressInfo ->
                cameraProgress = cameraProgressInfo
                checkAndShowCameraControl()
            }
        )

        closeables.add(
            model.locationChannel.connect { location: Location? ->
                val groundSpeed = location?.groundSpeed

                // When there is no location, or the location has no ground speed, the text is
                // cleared.
                if (groundSpeed == null) {
                    currentSpeedTextView.text = ""
                    return@connect
                }

                // The speed is truncated to a whole number, not rounded.
                val currentSpeedValue = metersPerSecondToKilometersPerHour(groundSpeed.value).toInt()
                currentSpeedTextView.text = currentSpeedValue.toString()
            }
        )

        // Only the limits are stored here. The shown value changes at the next route position
        // event.
        closeables.add(
            model.routeChannel.connect { routeInfo ->
                maxSpeedLimits = routeInfo.route.maxSpeedLimits
            }
        )

        closeables.add(
            model.routePositionChannel.connect { position: RoutePoint? ->
                if (position == null) return@connect

                // A missing route or a position with no entry gives null.
                val maxSpeedLimit = maxSpeedLimits?.entry(position)?.value

                // With no limit the view is removed from the layout, not just hidden.
                if (maxSpeedLimit == null) {
                    maxAllowedSpeedTextView.isGone = true
                    return@connect
                }

                maxAllowedSpeedTextView.isVisible = true

                // The limit is converted and truncated in the same way as the current speed.
                val maxSpeedLimitValue = metersPerSecondToKilometersPerHour(maxSpeedLimit.toDouble()).toInt()
                maxAllowedSpeedTextView.text = maxSpeedLimitValue.toString()
            }
        )

        closeables.add(
            model.exceedingMaxSpeedLimitChannel.connect { isExceedingMaxSpeedLimit ->
                isExceedingSpeedLimit = isExceedingMaxSpeedLimit

                maxAllowedSpeedTextView.apply {
                    setBackgroundResource(
                        if (isExceedingMaxSpeedLimit) {
                            R.drawable.dgis_speed_limit_background_active
                        } else {
                            R.drawable.dgis_speed_limit_background
                        }
                    )

                    val textColorResId = if (isExceedingMaxSpeedLimit) {
                        R.attr.dgis_speedExceededTextColor
                    } else {
                        R.attr.dgis_currentSpeedTextColor
                    }

                    setTextColor(context.getThemeColor(textColorResId))

                    // Each true event starts the pulse again, and a false event stops it.
                    if (isExceedingMaxSpeedLimit) {
                        startAnimation(speedExceededTextViewAnimation)
                    } else {
                        clearAnimation()
                    }

                    // Runs after the flag is stored at the top of this handler, so the bar's
                    // activated state follows the new value.
                    checkAndShowCameraControl()
                }
            }
        )
    }
}
