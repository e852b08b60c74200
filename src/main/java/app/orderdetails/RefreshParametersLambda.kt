/*
 * Ignores its Unit input and passes the view model's current shareStockText value, cast to
 * Parameter, to the fragment's applyParameter.
 */
package app.orderdetails

import com.quarovex.data.valueobject.Parameter
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class RefreshParametersLambda(private val fragment: OrderDetailFragment) :  suspend (Unit) -> Unit {

  override suspend fun invoke(unit: Unit) {
    fragment.applyParameter(fragment.viewModel.shareStockText.value as Parameter)
  }

}
