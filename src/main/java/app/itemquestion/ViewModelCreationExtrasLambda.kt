/*
 * Works as a function value, so the extras are built only when the delegate invokes it.
 */
package app.itemquestion

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * viewModels 委托使用的 CreationExtras 提供者。
 *
 * owner 实现 HasDefaultViewModelProviderFactory 时返回其默认 CreationExtras，
 * 否则返回空参数。
 */
class ViewModelCreationExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>): (() -> CreationExtras){
    override fun invoke(): CreationExtras {
        // Reading the Lazy here rather than in the constructor means the owner is not resolved
        // until extras are requested.
        val storeOwner = ownerLazy.value
        return if (storeOwner is HasDefaultViewModelProviderFactory)
            storeOwner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }

}
