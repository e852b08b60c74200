/*
 * Unpacks a favourite event pair into a hash code and a special, then defers the refresh until the
 * fragment is resumed; a pair of other types fails the casts with ClassCastException.
 */
package app.specials

import androidx.lifecycle.lifecycleScope
import com.quarovex.data.valueobject.Special
import com.quarovex.saas.ma.ui.specials.SpecialsFragment

class LifecycleSpecialLambda(private val fragment: SpecialsFragment) :
    suspend (Pair<Any?, Any?>) -> Unit {

    override suspend fun invoke(event: Pair<Any?, Any?>) {
        val hashCode = (event.first as Number).toInt()
        val special = event.second as Special
        fragment.lifecycleScope.launchWhenResumed(RefreshSpecialLambda(hashCode, fragment, special))
    }
}
