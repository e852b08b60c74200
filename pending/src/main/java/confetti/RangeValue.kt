/*
 * A position chosen between two bounds, printed as between(min, max).
 */
package confetti

import app.common.Position

data class RangeValue(val min: PositionBound, val max: PositionBound) : Position() {
  override fun toString(): String = "between(min=$min, max=$max)"
}
