package app.orderdetails

import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class FragmentArgumentsProvider(private val fragment: OrderDetailFragment, private val kind: Int) : (() ->  Any? ) {

  // Kind 0 yields the fragment's arguments, any other kind the fragment itself.
  override operator fun invoke(): Any? {
    return when (kind) {
      // A fragment created without arguments fails here rather than yielding null.
      0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
      else -> fragment
    }
  }

}
