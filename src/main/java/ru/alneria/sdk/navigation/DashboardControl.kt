/*
 * Bottom-sheet dashboard for navigation that inflates its layout, wires click handlers to its
 * tiles and switches between remaining-route info and a free-roam panel. Once attached to a window
 * it looks up its BottomSheetBehavior. Slide callbacks then drive the expanded look (content
 * visibility, sound tile), and a pending action waits in afterCollapsedAction until the sheet
 * reports collapsed. attachToModel subscribes to the route channel to decide whether the sound
 * tile appears, and to the header height to offset the content. The audio and show-route tiles are
 * recomputed from isFreeRoam plus their own flag whenever either changes.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import ru.alneria.sdk.R
import ru.alneria.sdk.platform.DirectUiThreadExecutor
import ru.alneria.sdk.ui.dp

/**
 * Кастомное ui-представление, использующее [RemainingRouteInfoControl], предоставляющее информацию об оставшемся маршруте, информационную
 * плашку в свободном полёте, а так же, в нижней части, отображает кнопку [finishButton] завершения навигации и дополнительные
 * настройки, такие как отключение и включение звука подсказок.
 */
internal class DashboardControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NavigationControl(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the layout must
     * be inflated here, before the findViewById calls below, or those lookups would find no views.
     */
    init {
        View.inflate(context, R.layout.dgis_navigator_dashboard_control, this)
    }

    val remainingRouteInfoControl: RemainingRouteInfoControl = findViewById(R.id.dgisNavigatorRemainingRouteInfoControl)
    private val freeRoamControl: View = findViewById(R.id.dgisNavigatorFreeRoamControl)
    private val contentView: View = findViewById(R.id.dgisNavigatorDashboardContent)
    private val finishButton: View = findViewById(R.id.dgisNavigatorDashboardFinishButton)
    private val soundIcon: ImageView = findViewById(R.id.dgisNavigatorDashboardAudioIcon)
    private val soundSettingsSubtitle: TextView = findViewById(R.id.dgisNavigatorDashboardSoundSettingsSubtitle)
    private val audioControlView: View = findViewById(R.id.dgisNavigatorDashboardAudioTile)
    private val showRouteControl: View = findViewById(R.id.dgisNavigatorDashboardShowRouteTile)

    /** Обработчик коллбека на нажатие кнопки завершения навигации. */
    var onFinishClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // Without a handler the finish button is hidden, so it shows exactly when a listener
            // is set.
            finishButton.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    /** Обработчик коллбека на нажатие кнопки просмотра полного маршрута. */
    var onShowRouteClicked: (() -> Unit)? = null
        set(value) {
            field = value
            updateShowRouteControlVisibility()
        }

    /** Отображение элементов UI в зависимости от состояния свободного полёта. */
    var isFreeRoam: Boolean = false
        set(value) {
            field = value
            if (value) {
                remainingRouteInfoControl.visibility = View.GONE
                freeRoamControl.visibility = View.VISIBLE
            } else {
                remainingRouteInfoControl.visibility = View.VISIBLE
                freeRoamControl.visibility = View.GONE
            }
            // Free roam hides both optional tiles whatever the route or handlers are, and leaving
            // it brings each back only if its own condition holds.
            updateAudioControlVisibility()
            updateShowRouteControlVisibility()
        }

    /**
     * Stays null until the view is attached inside a parent that provides a bottom-sheet behavior,
     * and every sheet operation returns early while it is null.
     */
    private var behavior: BottomSheetBehavior<DashboardControl>? = null
    /**
     * At most one action waits here: collapse replaces any earlier one, and the state callback
     * clears it after running it.
     */
    private var afterCollapsedAction: (() -> Unit)? = null
    private var hasAudioInstructions = false

    init {
        // Content starts hidden, and setExpanded shows it once the sheet is opened.
        contentView.visibility = View.INVISIBLE

        finishButton.setOnClickListener(::onFinishClick)
        findViewById<View>(R.id.dgisNavigatorFreeRoamHideButton).setOnClickListener(::onCollapseClick)
        findViewById<View>(R.id.dgisNavigatorDashboardTapArea).setOnClickListener(::onExpandToggleClick)
        audioControlView.setOnClickListener(::onSoundToggleClick)
        showRouteControl.setOnClickListener(::onShowRouteTileClick)

        // Sets the starting tile visibility from defaults: hasAudioInstructions is false, so the
        // sound tile starts gone, and the show-route tile stays gone until a handler is set.
        updateAudioControlVisibility()
        updateShowRouteControlVisibility()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The behavior is looked up here rather than in init because the parent layout is only
        // known once the view is attached.
        initBottomSheetBehavior()
    }

    override fun attachToModel(model: Model) {
        closeables += model.routeChannel.connect { routeInfo ->
            val routeBuildOptions = routeInfo.routeBuildOptions
            val searchOptions = routeBuildOptions?.routeSearchOptions
            // Sound is offered only for car, truck or pedestrian searches, and missing build or
            // search options give false.
            hasAudioInstructions = searchOptions?.run { isCar || isTruck || isPedestrian } ?: false

            updateAudioControlVisibility()
        }
        // Runs on DirectUiThreadExecutor because the callback edits layout params.
        closeables += remainingRouteInfoControl.heightChannel.connect(DirectUiThreadExecutor) { height ->
            // Контент начинается на 8dp выше нижнего края хедера
            (contentView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = height - context.dp(8)
        }
    }

    /**
     * Свернуть дашборд. Действие [afterCollapsedAction] будет выполнено, когда дашборд будет действительно свернут.
     */
    fun collapse(afterCollapsedAction: (() -> Unit)? = null) {
        // Without a behavior the given action is dropped and never runs.
        val behavior = behavior ?: return
        // Clearing first means an action left by an earlier, unfinished collapse is discarded
        // rather than run.
        this.afterCollapsedAction = null
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            // When the sheet is already collapsed no state callback will come, so the action runs
            // right away.
            afterCollapsedAction?.invoke()
        } else {
            // Действие выполнится в коллбэке после перехода в свёрнутое состояние.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // onStateChanged picks this up when COLLAPSED is reported.
            this.afterCollapsedAction = afterCollapsedAction
        }
    }

    /** Высота отображения хедера. */
    val headerHeight: Int
        get() = remainingRouteInfoControl.heightChannel.value

    private fun initBottomSheetBehavior() {
        // Guards against registering the callback a second time when the view is detached and
        // attached again.
        if (behavior != null) return
        val behavior = try {
            // BottomSheetBehavior.from throws when the parent is not a CoordinatorLayout or the
            // view has no BottomSheetBehavior, and in that case the dashboard stays without sheet
            // handling.
            BottomSheetBehavior.from(this@DashboardControl)
        } catch (e: Exception) {
            // Поведение нижнего шита недоступно
            return
        }
        this.behavior = behavior
        // Any state other than collapsed, such as expanded or half-expanded, is shown as expanded.
        setExpanded(behavior.state != BottomSheetBehavior.STATE_COLLAPSED)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    afterCollapsedAction?.invoke()
                    afterCollapsedAction = null
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset is 0 when collapsed and rises to 1 when expanded, so an offset of
                // 0.01 already shows the expanded content while 0.0005 still counts as collapsed.
                setExpanded(slideOffset > 0.001)
            }
        })
    }

    private fun setExpanded(value: Boolean) {
        // onSlide fires on every frame of a drag, so returning when nothing changed avoids redoing
        // the visibility and sound-tile work.
        if (remainingRouteInfoControl.expanded == value) return
        remainingRouteInfoControl.expanded = value
        contentView.visibility = if (value) View.VISIBLE else View.INVISIBLE
        updateSoundIconAndSubtitle()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCollapseClick(view: View) {
        collapse()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onExpandToggleClick(view: View) {
        toggleExpandedState()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSoundToggleClick(view: View) {
        toggleSoundSettings()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFinishClick(view: View) {
        onFinishClicked?.invoke()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onShowRouteTileClick(view: View) {
        // The show-route handler is read only when the collapse finishes, so it runs after the
        // sheet is down and uses whatever handler is set by then.
        collapse {
            onShowRouteClicked?.invoke()
        }
    }

    fun toggleExpandedState() {
        val behavior = behavior ?: return
        // Every state except collapsed, including dragging or settling, toggles toward collapsed.
        behavior.state = if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun toggleSoundSettings() {
        // Does nothing when no navigation manager is found for this view.
        val navigationManager = DashboardControlKt.getNavigationManager(this) ?: return
        val soundNotificationSettings = navigationManager.soundNotificationSettings
        val actualSet = soundNotificationSettings.enabledSoundCategories
        // Flips only the INSTRUCTIONS category and keeps the others, then assigns the set back so
        // the settings object receives the change.
        if (actualSet.contains(SoundCategory.INSTRUCTIONS)) {
            actualSet.remove(SoundCategory.INSTRUCTIONS)
        } else {
            actualSet += SoundCategory.INSTRUCTIONS
        }
        soundNotificationSettings.enabledSoundCategories = actualSet

        // Refreshes at once so the tile shows the new setting.
        updateSoundIconAndSubtitle()
    }

    private fun updateAudioControlVisibility() {
        audioControlView.visibility = if (!isFreeRoam && hasAudioInstructions) View.VISIBLE else View.GONE
    }

    private fun updateShowRouteControlVisibility() {
        showRouteControl.visibility = if (!isFreeRoam && onShowRouteClicked != null) View.VISIBLE else View.GONE
    }

    /**
     * One check of INSTRUCTIONS picks the icon, background tint and subtitle together, so the
     * three stay in step, and nothing changes when no navigation manager is found.
     */
    private fun updateSoundIconAndSubtitle() {
        val navigationManager = DashboardControlKt.getNavigationManager(this) ?: return
        val soundNotificationSettings = navigationManager.soundNotificationSettings
        soundIcon.setImageResource(
            if (soundNotificationSettings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)) {
                R.drawable.dgis_navi_ic_audio_on
            } else {
                R.drawable.dgis_navi_ic_audio_off
            }
        )
        soundIcon.backgroundTintList = soundIcon.context.getThemeColorStateList(
            if (soundNotificationSettings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)) {
                R.attr.dgis_tileIconBackgroundActiveColor
            } else {
                R.attr.dgis_tileIconBackgroundDeactiveColor
            }
        )
        soundSettingsSubtitle.text = context.getString(
            if (soundNotificationSettings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)) {
                R.string.dgis_navi_sound_settings_subtitle_on
            } else {
                R.string.dgis_navi_sound_settings_subtitle_off
            }
        )
    }
}
