// Stand-in for the ad banner row at the top of the cart (an ad service, not rebuilt): it shows no ad.
package ads

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AdMob2AppBannerSection : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
