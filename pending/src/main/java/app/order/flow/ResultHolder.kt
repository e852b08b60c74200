package app.order.flow

import java.util.concurrent.atomic.AtomicReference

/** A result that a collector hands to a [ResultHolder] (app.flow2.ChannelSendCollector's kinds past 4). */
class ResultValue

/** Keeps the last [ResultValue] its collector received. */
class ResultHolder {
    @JvmField
    val result = AtomicReference<ResultValue?>()
}
