/*
 * Base for the views of the road-event form. setModel closes and drops every subscription a
 * subclass put in closeables, then lets the subclass attach to a non-null model.
 * RoadEventActionButton only inflates its layout.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.alneria.sdk.R

/**
 * Элемент формы добавления дорожного события. Подписки, открытые в [attachToModel], закрываются
 * при смене модели.
 */
abstract class AddRoadEventControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Subclasses add their subscriptions here in attachToModel, so the next setModel closes them.
     */
    protected val closeables: MutableList<AutoCloseable> = mutableListOf()

    fun setModel(model: AddRoadEventCardModel?) {
        closeables.forEach { it.close() }
        closeables.clear()
        // A null model only detaches: the old subscriptions are closed and nothing new is opened.
        model?.let { attachToModel(it) }
    }

    abstract fun attachToModel(model: AddRoadEventCardModel)
}

/** Кнопка действия с дорожным событием */
class RoadEventActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.dgis_road_event_action_button, this)
    }
}
