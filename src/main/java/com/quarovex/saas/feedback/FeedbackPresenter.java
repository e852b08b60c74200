/*
 * Contract for the feedback form's presenter: it locates the store, takes a photo, handles
 * activity results and sends the form.
 */
package com.quarovex.saas.feedback;

import android.content.Intent;

import com.quarovex.saas.Presenter;

public interface FeedbackPresenter extends Presenter {

    void start();

    void requestLocation();

    void pickPhoto();

    void handleResult(int requestCode, int resultCode, Intent data);

    void submit(String uuid, int rating, String phone, String comment, long storeId);
}
