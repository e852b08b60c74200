/*
 * Shows a building's level names as a vertical column of tappable rows in a scroll view, with the
 * first name at the bottom, and hides itself when there are no levels. attachToMap creates an
 * IndoorControlModel and subscribes to its two channels. The level names channel rebuilds the
 * rows, and the active index channel highlights a row and scrolls to it. A tap writes the row's
 * index back to the model. Marks come from markedLevels, which is pushed to the model and read
 * back per row with isLevelMarked. detachFromMap closes everything collected in closeables and
 * drops the model.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import kotlin.math.max
import kotlin.math.min
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.layoutParams

open class IndoorControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MapControl(context, attrs, defStyleAttr) {
    /**
     * Set of ids of the levels to be marked.
     */
    var markedLevels: Set<LevelId> = emptySet()
        set(value) {
            // Skips pushing the set to the model and refreshing the marks when it is unchanged.
            if (value != field) {
                field = value
                // If the control is not attached yet, only the field is stored; attachToMap copies
                // it into the new model.
                model?.markedLevels = value
                updateMarks()
            }
        }

    private lateinit var control: View
    private lateinit var scrollView: ScrollView
    private lateinit var levelsContainer: ViewGroup
    private lateinit var topFade: View
    private lateinit var bottomFade: View

    init {
        inflate(context, R.layout.dgis_indoor_control, this)
        control = findViewById<View>(R.id.dgisIndoorControl).apply {
            clipToOutline = true
        }
        scrollView = findViewById(R.id.dgisIndoorControlScrollView)
        levelsContainer = findViewById(R.id.dgisIndoorControlLevelsContainer)
        topFade = findViewById<View>(R.id.dgisIndoorControlTopFade).apply {
            // The fades start fully transparent; updateFade sets their real alpha after the first
            // layout or scroll.
            alpha = 0f
        }
        bottomFade = findViewById<View>(R.id.dgisIndoorControlBottomFade).apply {
            alpha = 0f
        }

        // Both scroll and layout changes recompute the fades, because rebuilding the rows changes
        // the content height without any scroll happening.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            updateFade()
        }

        scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            updateFade()
        }

        // An empty list hides the control until the model delivers level names.
        updateLevels(listOf())
    }


    private var model: IndoorControlModel? = null
    private val closeables = mutableListOf<AutoCloseable>()

    private val elementHeight = 40

    private fun highlightLevel(levelIndex: Int?) {
        var i = 0
        for (n in 0 until levelsContainer.childCount) {
            val levelView = levelsContainer.getChildAt(n) as? IndoorControlLevelView
            levelView?.let {
                // Rows are added in reverse, so child position n maps to level index childCount -
                // 1 - n; with 3 rows, child 0 is index 2. The counter advances only for level
                // rows.
                val actualLevelIndex = levelsContainer.childCount - 1 - i
                it.setIsActive(levelIndex != null && actualLevelIndex == levelIndex)
                i++
            }
        }
    }

    private fun scrollToShowLevel(levelIndex: Int) {
        val count = levelsContainer.childCount
        val elementHeightPx = context.dp(elementHeight)

        // Five levels fit without scrolling.
        if (count > 5) {
            // Keeps the active row between the second and fourth of the five visible slots. With 7
            // rows of height e, maxScrollY is 2e; index 0 has levelY 6e, so at scrollY 0 it sits
            // 6e from the top, which exceeds 3e, and scrollY becomes min(2e, 3e) = 2e.
            val maxScrollY = elementHeightPx * (count - 5)
            val levelY = elementHeightPx * (count - 1 - levelIndex)
            val visibleTop = levelY - scrollView.scrollY
            if (visibleTop < elementHeightPx) {
                scrollView.scrollY = max(0, levelY - elementHeightPx)
            }
            val visibleBottom = levelY - scrollView.scrollY
            if (visibleBottom > elementHeightPx + 2 * elementHeightPx) {
                scrollView.scrollY =
                    min(maxScrollY, levelY - (elementHeightPx + 2 * elementHeightPx))
            }
        }
    }

    private fun updateActiveLevel(levelIndex: Int?) {
        highlightLevel(levelIndex)
        levelIndex?.let { scrollToShowLevel(it) }
    }

    private fun updateFade() {

        val scrollOnTop = scrollView.scrollY
        // This is the content height still hidden below the viewport; each alpha ramps from 0 to 1
        // over its fade view's own height.
        val scrollOnBottom =
            scrollView.getChildAt(0).height - scrollView.height - scrollView.scrollY
        topFade.alpha = (max(0f, scrollOnTop.toFloat() / topFade.height)).coerceAtMost(1f)
        bottomFade.alpha = (max(0f, scrollOnBottom.toFloat() / bottomFade.height)).coerceAtMost(1f)
    }

    private fun updateLevels(levels: List<String>) {
        levelsContainer.removeAllViews()
        // Resets the scroll because the old offset refers to rows that were just removed.
        scrollView.scrollY = 0
        control.visibility = if (levels.isEmpty()) View.GONE else View.VISIBLE

        levels.reversed().forEachIndexed { i, levelName ->
            levelsContainer.addView(IndoorControlLevelView(context).apply {
                this.levelName = levelName
                layoutParams = context.layoutParams(w = LayoutParams.MATCH_PARENT, elementHeight)
                setOnClickListener {
                    // Converts the reversed position back to the list index; with 4 names, the row
                    // added first (i = 0) is index 3.
                    model?.activeLevelIndex = (levels.size - 1 - i).toLong()
                }
            })
        }

        val activeIndex = model?.activeLevelIndex?.toInt()
        highlightLevel(activeIndex)
        // Posting lets the new rows be laid out before the scroll offset is set; with no active
        // index, nothing scrolls.
        post { scrollToShowLevel(activeIndex ?: return@post) }

        updateMarks()
    }

    private fun updateMarks() {
        // Without an attached model, the rows keep their current marks.
        val model = this.model ?: return

        var actualIndex = 0
        for (i in 0 until levelsContainer.childCount) {
            val levelView = levelsContainer.getChildAt(i) as? IndoorControlLevelView
            levelView?.let {
                val marked = model.isLevelMarked((levelsContainer.childCount - 1 - actualIndex).toLong())
                it.setIsMarked(marked)
                actualIndex++
            }
        }
    }

    override fun attachToMap(map: Map) {
        val model = map.indoorManager

        IndoorControlModel(map).also { indoorControlModel ->
            closeables += indoorControlModel

            // Each connect result is kept in closeables so detachFromMap can end the subscription.
            closeables += indoorControlModel.levelNamesChannel.connect {
                updateLevels(it)
            }

            closeables += indoorControlModel.activeLevelIndexChannel.connect {
                updateActiveLevel(it?.toInt())
            }

            this.model = indoorControlModel
            // Carries over any marks set before the control was attached.
            indoorControlModel.markedLevels = markedLevels
            closeables += model
        }
    }

    override fun detachFromMap(map: Map) {
        closeables.forEach { it.close() }
        closeables.clear()
        // With the model cleared, row taps and markedLevels changes no longer reach a model until
        // the next attach.
        model = null
    }
}
