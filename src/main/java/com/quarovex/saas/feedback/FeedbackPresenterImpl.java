/*
 * Sits between the feedback view and two repositories: repository supplies the store list and api
 * sends the form. The store lookup and the send both run on the io scheduler and deliver their
 * results on the main thread. Each of them is added to one CompositeSubscription, which
 * unsubscribe clears. The chosen photo file is kept in a field from handleResult until submit. The
 * constructor registers the presenter with the view, so the view holds it from construction on.
 */
package com.quarovex.saas.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.quarovex.saas.repository.Repository;
import com.quarovex.saas.repository.model.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Feedback form: finds the store nearest to the last known location, takes the photo from the
 * camera or the gallery (request codes 0 and 1, both into the form's feedback.jpg) and sends the
 * form with the photo.
 */
public class FeedbackPresenterImpl implements FeedbackPresenter {

    private final Context context;
    private final FeedbackView view;
    private final Repository api;
    private final Repository repository;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The photo passed to the next submit; it is null until an OK result sets it, and null again
     * after a successful send.
     */
    private File photo;

    public FeedbackPresenterImpl(Context context, FeedbackView view, Repository api, Repository repository, Activity router) {
        this.context = context;
        this.view = view;
        this.api = api;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        subscribe();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes the pending lookup and send but leaves the composite usable, so later
        // calls can still add to it; unsubscribe() on the composite would not.
        subscriptions.clear();
    }

    /**
     * Without a known location, or without the location permission, the form stays on all stores.
     */
    @Override
    public void requestLocation() {
        Location location = lastKnownLocation();
        if (location == null) {
            view.setStore(null);
            return;
        }
        subscriptions.add(repository.getStores()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stores -> {
                    Store nearest = null;
                    // Starting at Float.MAX_VALUE lets the first store always win. With an empty
                    // store list nearest stays null, and the view gets null as if there were no
                    // location.
                    float nearestDistance = Float.MAX_VALUE;
                    // One-element array reused for every store; distanceBetween writes the
                    // distance in metres into index 0.
                    float[] distance = new float[1];
                    for (Store store : stores) {
                        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                                store.getLatitude(), store.getLongitude(), distance);
                        // Strict less-than keeps the earlier store on a tie.
                        if (distance[0] < nearestDistance) {
                            nearestDistance = distance[0];
                            nearest = store;
                        }
                    }
                    view.setStore(nearest);
                }, view::showError));
    }

    private Location lastKnownLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A GPS fix is preferred; the network provider is asked only when GPS has none, and
            // null from both yields null.
            return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public void pickPhoto() {
        view.openPhotoOptions();
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or pick leaves the current photo as it is.
        if (resultCode != Activity.RESULT_OK) return;
        File file = new File(context.getExternalFilesDir(null), "feedback.jpg");
        // Request code 1 is the gallery, whose content uri is copied into the file. Any other code
        // with an OK result takes the file as already written.
        if (requestCode == 1) {
            if (data == null || data.getData() == null) return;
            try (InputStream in = context.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies at most 8192 bytes per read until -1. For example, a 20000-byte image
                // takes full reads of 8192, 8192 and then 3616.
                for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
            } catch (Exception e) {
                view.showError(e);
                return;
            }
        }
        photo = file;
        view.showPhoto(file);
    }

    @Override
    public void submit(String uuid, int rating, String phone, String comment, long storeId) {
        view.setLoading(true);
        subscriptions.add(api.sendFeedback(uuid, rating, phone, comment, storeId, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    view.setLoading(false);
                    // After a successful send the next submit goes without a photo unless a new
                    // one is picked.
                    photo = null;
                    view.onSubmitted();
                }, error -> {
                    // Loading is switched off on failure as well as on success.
                    view.setLoading(false);
                    view.showError(error);
                }));
    }
}
