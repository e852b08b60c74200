/*
 * Reports a particle expired once its alpha drops to zero or below.
 */
package confetti

import emitter.Particle

object IsExpired : (Particle) -> Boolean {
  override fun invoke(particle: Particle): Boolean {
    return particle.alpha <= 0
  }
}
