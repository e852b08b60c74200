/*
 * Supplies view-model creation extras: the default extras of the lazily resolved owner when it has
 * a default factory, otherwise CreationExtras.Empty.
 */
package app.orderdetails

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(private val ownerProducer: Lazy<ViewModelStoreOwner>) : (() ->  CreationExtras ) {

  override operator fun invoke(): CreationExtras {
    val owner = ownerProducer.value
    return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
  }

}
