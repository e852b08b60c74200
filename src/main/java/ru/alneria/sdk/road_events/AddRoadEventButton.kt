/*
 * Shows a text button that, once bound to an AddRoadEventCardModel, forwards clicks to
 * onSendClicked and dims its text while the model reports that sending is not possible.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.platform.DirectUiThreadExecutor

/**
 * Кнопка для отправки [RoadEvent]
 */
public class AddRoadEventButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AddRoadEventControl(context, attrs, defStyleAttr) {
    private val view = inflate(
        context,
        ResourceIds.layout.dgis_add_road_event_button,
        this
    ).findViewById<TextView>(ResourceIds.id.dgisAddRoadEventButton)

    override fun attachToModel(model: AddRoadEventCardModel) {
        view.setOnClickListener { model.onSendClicked() }

        // Stored in the inherited closeables so the click listener, which captures the model, can
        // be cleared later along with the channel subscription below.
        closeables.add(AutoCloseable { view.setOnClickListener(null) })
        closeables.add(
            model.canSendChannel.connect(DirectUiThreadExecutor) {
                // True from canSendChannel selects the normal on-secondary color and false selects
                // the dimmed one; DirectUiThreadExecutor delivers the callback for these view
                // updates.
                view.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (it) ResourceIds.color.dgis_on_secondary else ResourceIds.color.dgis_on_secondary_dimmed
                    )
                )
            }
        )
    }
}
