package app.common

import android.view.View
import app.errors.mapTapProducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.RenderedObjectInfo

/** The objects the user taps on the map, while collected. */
fun MapView.objectTaps(): Flow<RenderedObjectInfo> = callbackFlow { mapTapProducer(this@objectTaps) }

/** Clicks on the view, each as the view itself. */
fun View.viewClicks(): Flow<View> = clicks().map { this }
