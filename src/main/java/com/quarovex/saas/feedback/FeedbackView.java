/*
 * Screen side of the feedback form: the presenter drives loading, the chosen store, the photo
 * preview, submission and errors through it.
 */
package com.quarovex.saas.feedback;

import com.quarovex.saas.repository.model.Store;

import java.io.File;

public interface FeedbackView {

    void setPresenter(FeedbackPresenter presenter);

    void setLoading(boolean loading);

    void setStore(Store store);

    void openPhotoOptions();

    void showPhoto(File file);

    void resetPhotoViews();

    void onSubmitted();

    void showError(Throwable e);
}
