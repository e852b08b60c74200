/*
 * Holds one particle's state: fixed spawn parameters from the constructor, and mutable size,
 * angle, rotation, age, alpha and liveness. Size starts at startSize, and gravity is a constant
 * (0, 0.02) vector.
 */
package emitter

import drawable.shape.ShapeSpec
import drawable.shape.Vec2

class Particle(
    val position: Vec2,
    val colorIndex: Int,
    val startSize: Float,
    val endSize: Float,
    val shape: ShapeSpec,
    var lifetime: Long,
    val fadeOut: Boolean,
    val velocity: Vec2,
    val minSpinSpeed: Float,
    val maxSpinSpeed: Float,
    val minSpeed: Float,
    val maxSpeed: Float
) {
    var size = startSize
    val gravity = Vec2(0f, 0.02f)
    val acceleration = Vec2(0f, 0f)
    var angle = 0f
    var rotation = 0f
    var age = 0
    var alive = true
    var alpha = 255
    var frameRate = 60f
}
