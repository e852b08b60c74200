/*
 * Feedback form: the user rates, writes a comment, may attach a photo, picks a store and may leave
 * a phone number, and the rate button sends all of it to FeedbackPresenter. The views are filled
 * by FeedbackFragment_ViewBinding, and the presenter is set through setPresenter, started in
 * onResume and unsubscribed in onPause. The presenter answers through callbacks such as setStore,
 * showPhoto and onSubmitted. Photo and store results come back in onActivityResult with request
 * codes 0, 1 and 303. The uuid identifies the current submission: it survives recreation and
 * changes only after a successful submit.
 */
package com.quarovex.saas.feedback;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Store;
import com.quarovex.saas.stores.StoreChooseActivity;
import com.quarovex.saas.util.ErrorHandler;
import com.quarovex.saas.util.KeyboardUtils;
import com.quarovex.saas.util.PhoneFormatWatcher;

import java.io.File;
import java.util.UUID;

import rx.Observable;

public class FeedbackFragment extends BaseFragment2 implements FeedbackView, BaseView {

    private static final String ARGS_STORE_ID = "ARGS_STORE_ID";

    TextView storesSpinner;
    FrameLayout photoLayout;
    Button addPhoto;
    Button delPhoto;
    ImageView imageView;
    RatingBar ratingView;
    EditText comment;
    CheckBox contactMe;
    View phoneLayout;
    TextInputLayout phoneInput;
    EditText phoneView;
    Button rate;

    private FeedbackPresenter presenter;

    /**
     * This is the store the feedback is sent for; setStore(null) sets it to -1 together with the
     * all-stores label.
     */
    private long storeId;

    /**
     * This is the submission id passed to presenter.submit. It stays the same until onSubmitted,
     * so a submit that is tried again sends the same id.
     */
    private String uuid;

    private PhoneFormatWatcher phoneWatcher = new PhoneFormatWatcher();

    public static FeedbackFragment newInstance(long storeId) {

        Bundle args = new Bundle();
        args.putLong(ARGS_STORE_ID, storeId);

        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the form to its empty state after a submit. The phone watcher is detached while the
     * text is cleared, so it does not react to that change, and is then attached again.
     */
    private void resetForm() {
        KeyboardUtils.hide(getActivity(), comment);
        ratingView.setRating(0);
        comment.setText("");
        // Moving focus to the container takes it off the comment field, whose keyboard was just
        // hidden.
        getActivity().findViewById(R.id.container).requestFocus();
        resetPhotoViews();
        contactMe.setChecked(false);
        phoneView.removeTextChangedListener(phoneWatcher);
        phoneView.setText("");
        phoneView.addTextChangedListener(phoneWatcher);
        phoneInput.setErrorEnabled(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RxView.clicks(storesSpinner)
                .compose(this.bindToLifecycle())
                .subscribe(aVoid -> openStoreChooser());

        // The phone block is shown while contactMe is checked and hidden when it is unchecked.
        RxCompoundButton.checkedChanges(contactMe)
                .compose(this.bindToLifecycle())
                .subscribe(RxView.visibility(phoneLayout));

        phoneView.setText("");
        phoneView.addTextChangedListener(phoneWatcher);
        // 18 characters is also the exact length validatePhone accepts, so only a completely
        // filled formatted number passes.
        phoneView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        // A rating of 0 asks for confirmation and stops if the user declines. A checked contactMe
        // with a wrong phone length stops with an error on the field. Only then are the values
        // read and submitted.
        RxView.clicks(rate)
                .doOnNext(aVoid -> Analytics.trackEvent(AnalyticsEvent.RATE))
                .flatMap(aVoid -> {
                    if (ratingView.getRating() == 0) {
                        return AuthDialogs.confirm(getActivity(), R.string.label_set_rating, false);
                    } else {
                        return Observable.just(true);
                    }
                })
                .filter(aBoolean -> aBoolean)
                .map(aBoolean -> validatePhone(phoneView, phoneInput))
                .filter(aBoolean -> aBoolean)
                .compose(this.bindToLifecycle())
                .subscribe(aBoolean -> {
                    int rating = (int) ratingView.getRating();
                    // The phone is sent only when the user asked to be contacted; otherwise null
                    // is sent.
                    String phone = contactMe.isChecked() ? phoneView.getText().toString() : null;
                    String comment = this.comment.getText().toString();
                    presenter.submit(uuid, rating, phone, comment, storeId);
                });

        // Определяем текущий магазин
        if (getActivity() != null) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // Location is requested only when both the GPS and network providers are on. Any
                // other case falls back to all stores and overwrites a storeId given through
                // newInstance: with GPS off, 42 becomes -1.
                boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (gps_enabled && network_enabled) {
                    presenter.requestLocation();
                } else {
                    setStore(null);
                }
            } else {
                setStore(null);
            }
        }
    }

    private void openStoreChooser() {
        Intent intent = new Intent(getActivity(), StoreChooseActivity.class);
        // Mode 2 and request code 303 must match the branch in onActivityResult that reads the
        // chosen store.
        intent.putExtra("mode", 2);
        startActivityForResult(intent, 303);
    }

    @Override
    public void openPhotoOptions() {
        AuthDialogs.chooseItem(getActivity(), R.array.items_add_photo)
                .compose(this.bindToLifecycle())
                .subscribe(which -> {
                    switch (which) {
                        // Choice 0 is the camera and choice 1 the gallery; these indexes are also
                        // the request codes that onActivityResult forwards to
                        // presenter.handleResult.
                        case 0:
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File photo = new File(getActivity().getExternalFilesDir(null), "feedback.jpg");
                            // The camera app writes into feedback.jpg in the app's external files
                            // directory through a FileProvider uri, so every capture reuses that
                            // one file.
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.quarovex.saas.ma.provider", photo));
                            // 512 * 1024 = 524288 bytes.
                            cameraIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 512 * 1024); // 512 kb
                            startActivityForResult(cameraIntent, 0);
                            break;
                        case 1:
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            galleryIntent.setType("image/*");
                            startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.label_choose_file)), 1);
                            break;
                    }
                });
    }

    @Override
    public void onSubmitted() {
        // A new id here keeps the next feedback from reusing the one just accepted.
        uuid = UUID.randomUUID().toString();
        resetForm();
        AuthDialogs.showMessage(getActivity(), R.string.label_thanks_for_feedback)
                .compose(this.bindToLifecycle())
                .subscribe();
    }

    @Override
    public void resetPhotoViews() {
        addPhoto.setVisibility(View.VISIBLE);
        photoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Camera and gallery results go to the presenter with their result code, including
        // cancelled ones.
        if (requestCode == 0 || requestCode == 1) {
            presenter.handleResult(requestCode, resultCode, intent);
        }
        // A null intent leaves the current store unchanged; a result without an id extra gives a
        // store id of -1.
        if (requestCode == 303 && intent != null) {
            Store store = new Store(intent.getLongExtra("id", -1), intent.getStringExtra("name"));
            setStore(store);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh form gets a new id, and a recreated one restores the id saved in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            uuid = UUID.randomUUID().toString();
        } else {
            uuid = savedInstanceState.getString("uuid");
        }
        Bundle args = getArguments();
        if (args != null) {
            storeId = args.getLong(ARGS_STORE_ID);
        }

    }

    @Override
    public void onPause() {
        // This is paired with presenter.start in onResume, so the presenter runs only while the
        // fragment is resumed.
        presenter.unsubscribe();
        super.onPause();
    }

    protected void onPhotoClick() {
        presenter.pickPhoto();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("\u044d\u043a\u0440\u0430\u043d_\u041e\u0431\u0440\u0430\u0442\u043d\u0430\u044f\u0421\u0432\u044f\u0437\u044c");
        presenter.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("uuid", uuid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public CharSequence getTitle(Context context, int scheme) {
        return context.getString(R.string.label_feedback);
    }

    @Override
    public void setPresenter(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_fragment;
    }

    @Override
    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    @Override
    public void setStore(Store store) {
        if (store == null) {
            storeId = -1;
            storesSpinner.setText(getString(R.string.label_all_stores));
        } else {
            storeId = store.getId();
            storesSpinner.setText(store.getName());
        }
    }

    @Override
    public void showPhoto(File file) {
        addPhoto.setVisibility(View.GONE);
        photoLayout.setVisibility(View.VISIBLE);
        // Both caches are skipped, so the file is read again on each call; the camera keeps
        // writing to the same file name.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(this).load(file).apply(options).into(imageView);
    }

    @Override
    public void showError(Throwable e) {
        ErrorHandler.show(getActivity(), e);
    }

    private boolean validatePhone(EditText mobileNumberEditText, TextInputLayout inputLayout) {
        // An unchecked box needs no phone and passes. When it is checked, the field must hold
        // exactly 18 characters; otherwise the error is shown on the layout and the submit chain
        // stops.
        if (contactMe.isChecked()) {
            if (mobileNumberEditText.length() == 18) {
                inputLayout.setError(null);
                return true;
            }
            inputLayout.setError(this.getString(R.string.error_phone_not_valid));
            inputLayout.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new FeedbackPresenterImpl(getActivity(), this, AppComponents.getApi(context),
                AppComponents.getRepository(context), AppComponents.getRouter(getActivity()));
    }
}
