/*
 * Shows the remaining distance and travel duration for the current route, updating as the position
 * changes. Subscriptions to the model channels exist only while a model is attached and the view
 * is visible. Attaching and visibility changes both go through one method that either connects or
 * tears everything down.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ru.alneria.sdk.databinding.DgisRouteOverviewControlBinding
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus

public class RouteOverviewControl
  @JvmOverloads
  public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
  ) : NavigationControl(
    context,
    attrs,
    defStyle
  ) {
  private val binding: DgisRouteOverviewControlBinding

  init {
      val inflater = context.getSystemService(
          Context.LAYOUT_INFLATER_SERVICE
      ) as LayoutInflater
      binding = DgisRouteOverviewControlBinding.inflate(
          inflater,
          this,
          true
      )
  }

  // Latest route length from the route channel; it stays zero until a route value arrives.
  private var routeLength = RouteDistance(0L)

  // Ignores the argument and re-evaluates using the control's model property.
  override fun attachToModel(model: Model) {
      updateModelConnection()
  }

  private fun connectToModel(model: Model) {
      closeables.add(model.routeChannel.connect {
          routeLength = it.route.geometry.length
      }
      )
      closeables.add(model.routePositionChannel.connect {
          binding.dgisNavigatorRouteOverviewDistanceTextView.text = if (it != null) {
              // Remaining distance is the route length minus the position's distance, e.g. 5000 m
              // - 1200 m gives 3800, which is then formatted with its unit.
              val distance = (routeLength - it.distance).meters.toInt()
              with(formatMeters(distance, context)) {
                  "$value $unit"
              }
          } else {
              "--"
          }
          binding.dgisNavigatorRouteOverviewDurationTextView.text = model.getDuration()
              ?.toFormattedMeasure(context)
              ?.run { "$value $unit" } ?: "--"
      }
      )
  }

  override fun onVisibilityChanged(
      changedView: View,
      visibility: Int
  ) {
      updateModelConnection()
  }

  private fun updateModelConnection() {
      val model = model
      if (model != null && visibility == View.VISIBLE) {
          // The empty check keeps a repeated call from subscribing twice.
          if (closeables.isEmpty()) {
              connectToModel(model)
          }
      } else {
          closeables.forEach {
              it.close()
          }
          closeables.clear()
      }
  }
}
