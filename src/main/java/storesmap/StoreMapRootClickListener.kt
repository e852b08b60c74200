package storesmap

import android.view.View

/** The store card takes taps on its free space, so they don't reach the map under it. */
class StoreMapRootClickListener : View.OnClickListener {
    override fun onClick(view: View?) = Unit
}
