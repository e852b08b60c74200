/*
 * Runtime state of one Party: creation time, particle list and an emitter scaled by the system
 * display density.
 */
package confetti

import android.content.res.Resources
import emitter.ParticleEmitter
import emitter.Particle

class PartyState(val party: Party) {

  val startTime = System.currentTimeMillis()

  val isActive = true

  val emitter: ParticleEmitter =
      ParticleEmitter(party.emitter, Resources.getSystem().displayMetrics.density)

  val particles = ArrayList<Particle>()
}
