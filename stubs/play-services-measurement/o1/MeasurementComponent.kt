// Stand-in for a measurement component, made for a context.
package o1

class MeasurementComponent(@JvmField val context: android.content.Context)
