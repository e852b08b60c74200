/*
 * Turns the stores held in the fragment's view model into one multi-stop route and offers it to
 * map apps. The located points, in store order, feed four deep links: Google Maps, Yandex Maps,
 * Yandex Navigator and 2GIS, each in its own ACTION_VIEW intent. A chooser opens the Google one
 * and lists the rest as alternate intents. An analytics event with the point count is sent first,
 * even when no route can be built.
 */
package melverix

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreAndOrders
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment
import ru.alneria.sdk.coordinates.GeoPoint

class BuildRouteIntentsAction(
    private val fragment: MelveRixFragment,
) {
    suspend fun invoke(view: View) {
        // stores must hold a Resource. A null data list returns before any analytics is sent,
        // while an empty list still reports a count of 0 and opens nothing.
        val storesAndOrders = (fragment.viewModel.stores.value as Resource<*>).data as List<StoreAndOrders>?
        if (storesAndOrders == null) {
            return
        }
        // Stores whose getPoint returns null are skipped, so every index below refers to located
        // stores only.
        val points =
            ArrayList<GeoPoint>().also { points ->
                storesAndOrders.forEach { s ->
                    s.getPoint()?.let { points.add(it) }
                }
            }
        AnalyticsReporter.reportEvent(
            AnalyticsEvent(
                "Построение_маршрута_по_всем_аптекам",
                bundleOf(
                    Pair("Экран", "Заказы на карте"),
                    Pair("Количество точек маршрута", points.size),
                ),
            ),
        )

        val context = fragment.requireContext()
        val currentPosition: GeoPoint? = fragment.currentLocation()
        if (points.isNotEmpty()) {
            // Google Maps gets the last point as the destination and the others, pipe-separated,
            // as waypoints; with a single point, the waypoints parameter is left empty.
            val destination = points.last()
            val waypoints = points.dropLast(1)
            val googleUri =
                Uri.parse(
                    "https://www.google.com/maps/dir/?api=1" +
                        "&destination=${destination.latitude.value},${destination.longitude.value}" +
                        "&waypoints=${waypoints.joinToString("|") { "${it.latitude.value},${it.longitude.value}" }}",
                )
            val googleMapsIntent = Intent(Intent.ACTION_VIEW, googleUri)
            // Yandex Maps gets every point joined by '~' after a leading '~' with no start, e.g.
            // two points give rtext=~a,b~c,d.
            val yandexMapsUri =
                Uri.parse(
                    "yandexmaps://maps.yandex.ru/?rtext=~" +
                        points.joinToString("~") { "${it.latitude.value},${it.longitude.value}" },
                )
            val yandexMapsIntent = Intent(Intent.ACTION_VIEW, yandexMapsUri)
            var params =
                buildString {
                    // Start coordinates are added only for routes of two or more points; the
                    // device location is used when known, otherwise the first store.
                    if (points.size > 1) {
                        if (currentPosition != null) {
                            append("lat_from=${currentPosition.latitude.value}&lon_from=${currentPosition.longitude.value}&")
                        } else {
                            points.first().let { fromPoint ->
                                append("lat_from=${fromPoint.latitude.value}&lon_from=${fromPoint.longitude.value}&")
                            }
                        }
                    }
                    points.last().let { toPoint ->
                        append("lat_to=${toPoint.latitude.value}&lon_to=${toPoint.longitude.value}&")
                    }
                    // Via points are written only for three or more points. They are taken from
                    // all points except the last and numbered from 0, so the first store can
                    // appear both as the start and as lat_via_0.
                    if (points.size > 2) {
                        append(
                            points.dropLast(1)
                                .mapIndexed { index, point ->
                                    "lat_via_$index=${point.latitude.value}&lon_via_$index=${point.longitude.value}"
                                }
                                .joinToString("&"),
                        )
                    }
                }
            val yandexNaviUri = Uri.parse("yandexnavi://build_route_on_map?$params")
            val yandexNaviIntent = Intent(Intent.ACTION_VIEW, yandexNaviUri)
            // 2GIS expects longitude before latitude
            params =
                buildString {
                    // Without a known location, the string starts with an empty segment before the
                    // first '|', e.g. |lon1,lat1|lon2,lat2.
                    if (currentPosition != null) {
                        append("${currentPosition.longitude.value},${currentPosition.latitude.value}")
                    }
                    append("|")
                    append(points.joinToString("|") { "${it.longitude.value},${it.latitude.value}" })
                }
            val twoGisUri = Uri.parse("dgis://2gis.ru/directions/points/$params")
            val twoGisIntent = Intent(Intent.ACTION_VIEW, twoGisUri)
            // Google Maps is the primary choice, the other map apps are offered as alternatives
            val chooser = Intent.createChooser(googleMapsIntent, context.getString(R.string.label_open_with))
            chooser.putExtra(
                Intent.EXTRA_ALTERNATE_INTENTS,
                arrayOf<Parcelable>(twoGisIntent, yandexNaviIntent, yandexMapsIntent),
            )
            context.startActivity(chooser)
        }
    }
}
