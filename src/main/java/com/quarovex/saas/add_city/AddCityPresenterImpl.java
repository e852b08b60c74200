/*
 * Sends the city request on an I/O thread and reports loading, success or failure to the view on
 * the main thread.
 */
package com.quarovex.saas.add_city;

import com.quarovex.saas.repository.Repository;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends the request to connect a city. A result that comes after unsubscribe is dropped.
 */
public class AddCityPresenterImpl implements AddCityPresenter {

    private final AddCityView view;
    private final Repository repository;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public AddCityPresenterImpl(AddCityView view, Repository repository) {
        this.view = view;
        this.repository = repository;
        // The presenter hands itself to the view while it is being built, so the view holds it
        // before any call.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear cancels pending requests but leaves the composite usable, so a later sendRequest
        // still works.
        subscriptions.clear();
    }

    @Override
    public void sendRequest(String city, String email) {
        // Loading is shown before the request starts, and both the success and the error branch
        // turn it off again.
        view.setLoading(true);
        subscriptions.add(repository.sendCityRequest(city, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    view.setLoading(false);
                    view.showSuccess();
                }, error -> {
                    view.setLoading(false);
                    view.showError(error);
                }));
    }
}
