/*
 * Shows the repository's stores in a ListView built in code and reports a tapped store to the
 * hosting activity. Once the view exists, the store list is fetched on the IO scheduler and
 * delivered on the main thread, where the adapter and the tap handler are set together. The
 * fetch's subscription lasts from onViewCreated to onDestroyView.
 */
package com.quarovex.saas.stores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.quarovex.saas.injection.AppComponents
import com.quarovex.saas.util.ErrorHandler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The store picker: the stores as a list. A tap hands the store to the activity, which is an
 * [OnStoreChosenListener].
 */
class StoreFactory : Fragment() {

    interface OnStoreChosenListener {
        fun onStoreChosen(storeId: Long, storeName: String)
    }

    /**
     * Kept so that onDestroyView can cancel a fetch that is still running when the view goes away.
     */
    private var subscription: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as ListView
        subscription = AppComponents.getRepository(requireContext()).stores
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stores ->
                list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, stores)
                // The listener is set together with the data, so a tap's position indexes the same
                // stores list the adapter shows. The hosting activity must implement
                // OnStoreChosenListener, or this cast fails.
                list.setOnItemClickListener { _, _, position, _ ->
                    (activity as OnStoreChosenListener).onStoreChosen(stores[position].id, stores[position].name)
                }
            }, { error -> ErrorHandler.show(activity, error) })
    }

    /**
     * Unsubscribing before the view is released stops a late result from setting an adapter on a
     * list that no longer exists.
     */
    override fun onDestroyView() {
        subscription?.unsubscribe()
        super.onDestroyView()
    }

    companion object {
        /** Mode 1 picks among the stores, mode 2 picks the one store (the activity's title). */
        fun newInstance(mode: Int) = StoreFactory().apply { arguments = bundleOf("mode" to mode) }
    }
}
