// Stand-in for a measurement component under its R8 name, made for a context.
package o1

class MeasurementComponent(@JvmField val context: android.content.Context)
