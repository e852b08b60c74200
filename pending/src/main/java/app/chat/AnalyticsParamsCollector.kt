package app.chat

import com.quarovex.data.valueobject.City
import kotlinx.coroutines.flow.FlowCollector

/**
 * The transform OrderFlowLambda kind 6 hands its five values to (city, label, value, screen name,
 * screen state), as the screen that builds the parameters passes it in.
 */
typealias AnalyticsParamsCollector = suspend (FlowCollector<Any?>, City, String, String, String, String) -> Unit
