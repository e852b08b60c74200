/*
 * Describes one confetti burst: colors, shapes, size choices, launch angle and spread, speed
 * limits, damping, lifetime, fading, delay, rotation, start position and the emitter that releases
 * particles. Defaults give an angle of 90, a full 360 spread and a 2500 ms lifetime.
 */
package confetti

import drawable.shape.ParticleSize
import drawable.shape.ShapeSpec
import emitter.Emitter

data class Party(
  val colors: List<Int>,
  val shapes: List<ShapeSpec>,
  val position: RangeValue,
  val emitter: Emitter,
  val angle: Int = 90,
  val spread: Int = 360,
  val speed: Float = 0.0f,
  val maxSpeed: Float = 15f,
  val damping: Float = 0.9f,
  val size: List<ParticleSize> = listOf(ParticleSize.SMALL, ParticleSize.MEDIUM, ParticleSize.LARGE),
  val timeToLive: Long = 2500,
  val fadeOutEnabled: Boolean = true,
  val delay: Long = 0,
  val rotation: Rotation = Rotation()
) {
  /**
   * Mixes every property with the usual multiply-by-31 step in a fixed order of its own;
   * reordering the steps changes hash values but not equality.
   */
  override fun hashCode(): Int {
    var result = angle
    result = 31 * result + spread
    result = 31 * result + speed.hashCode()
    result = 31 * result + maxSpeed.hashCode()
    result = 31 * result + damping.hashCode()
    result = 31 * result + size.hashCode()
    result = 31 * result + colors.hashCode()
    result = 31 * result + shapes.hashCode()
    result = 31 * result + timeToLive.hashCode()
    result = 31 * result + (if (fadeOutEnabled) 1 else 0)
    result = 31 * result + position.hashCode()
    result = 31 * result + delay.hashCode()
    result = 31 * result + rotation.hashCode()
    result = 31 * result + emitter.hashCode()
    return result
  }

  override fun toString(): String =
    "Party(angle=$angle, spread=$spread, speed=$speed, maxSpeed=$maxSpeed, damping=$damping, size=$size" +
      ", colors=$colors, shapes=$shapes, timeToLive=$timeToLive, fadeOutEnabled=$fadeOutEnabled" +
      ", position=$position, delay=$delay, rotation=$rotation, emitter=$emitter)"
}
