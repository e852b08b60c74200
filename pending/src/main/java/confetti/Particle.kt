/*
 * Immutable snapshot of one particle's position, size, color, rotation, shape and alpha.
 */
package confetti

import drawable.shape.ShapeSpec

data class Particle(
  val x: Float,
  val y: Float,
  val width: Float,
  val height: Float,
  val color: Int,
  val rotation: Float,
  val scaleX: Float,
  val shape: ShapeSpec,
  val alpha: Int,
)
