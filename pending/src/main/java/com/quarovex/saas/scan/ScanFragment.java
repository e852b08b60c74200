/*
 * Camera barcode screen that looks up scanned products through a presenter and shows the outcome.
 * Once the view exists, it requests camera permission where needed, limits decoding to five
 * formats and registers itself for results. onResume subscribes the presenter and, with
 * permission, calls scannerView.h(); onPause unsubscribes and calls scannerView.e(). Each decoded
 * code calls e() first. EAN-13, EAN-8 and UPC-A codes go to presenter.findItemByBarcode, which
 * answers through showScanResult, showItemNotFound or showError. Dismissing the not-found or
 * unsupported-format dialog, or handling an error, calls h() again.
 */
package com.quarovex.saas.scan;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import b.h.a.i.b_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.item_details.ItemDetailsFragment;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.scan_result.ScanResultDialogFragment;
import com.quarovex.saas.util.ErrorHandler;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ScanFragment extends BaseFragment2
        implements ScanView, BaseView, BarcodeCallback {

    /**
     * ScanFragment_ViewBinding fills these fields from the layout and nulls them on unbind.
     * Animation callbacks that may run later therefore recheck help and progress for null.
     */
    protected BarcodeView scannerView;
    protected View viewfinder;
    protected ProgressBar progress;
    protected TextView help;
    /**
     * Assigned through setPresenter. onResume and onPause call it unchecked, so it must be set
     * before the fragment resumes.
     */
    private ScanPresenter presenter;

    static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public void showItemNotFound(String code) {
        // The message inserts the unmatched code into the not-found text. Once the dialog emits,
        // scannerView.h() is called.
        AuthDialogs.showMessage(getActivity(), this.getString(R.string.format_cant_found, code), true)
                .compose(a(b_2.DESTROY_VIEW))
                .subscribe(__ -> scannerView.h());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result ends the progress state and calls h(), whatever the request or
        // result code.
        showProgress(false);
        scannerView.h();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing here pairs with the subscribe in onResume, so presenter work is tied to
        // the resumed period.
        presenter.unsubscribe();
        scannerView.e();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 0 is the camera request made in onViewCreated. On a grant, the
            // tap-to-request listener is removed and the normal help text is restored. A denial
            // leaves the tap handler in place, so the user can ask again.
            case 0: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    View view = getView();
                    if (view != null) {
                        view.setOnClickListener(null);
                        help.setText(R.string.label_help_text);
                    }
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    // region :: Activity Lifecycle

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen("экран_СканерШтрихкодовТоваров");
        presenter.subscribe();
        // h() is called only when the camera permission is held or the platform is below API 23,
        // which has no runtime permissions.
        if (Build.VERSION.SDK_INT >= 23 &&
                getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

        } else {
            scannerView.h();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scan_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23 &&
                getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
            // Tapping anywhere on the view asks again. The automatic request runs only when there
            // is no saved state, so recreating the view does not prompt a second time.
            help.setText(R.string.label_help_text_touch_for_permission);
            view.setOnClickListener(v -> requestPermissions(new String[]{Manifest.permission.CAMERA}, 0));
            if (savedInstanceState == null) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
            }
        }
        // Five formats are decoded, but barcodeResult sends only EAN-13, EAN-8 and UPC-A to the
        // lookup. UPC-E and CODE_128 get the unsupported-format dialog.
        Collection<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128);
        scannerView.setDecoderFactory(new DefaultDecoderFactory(formats));
        scannerView.a(this);
        scannerView.setMarginFraction(0.2);
    }

    // endregion

    // region :: Фрагмент

    @Override
    public CharSequence getFragmentTitle(Context ctx, int index) {
        return ctx.getString(R.string.label_scan);
    }

    // endregion

    // region :: Presenter methods

    @Override
    public Presenter createPresenter(Context context) {
        // Created with this fragment as its view and the repository provided for the given
        // context.
        return new ScanPresenterImpl(this, AppComponents.provideRepository(context));
    }

    @Override
    public void setPresenter(ScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(Throwable e) {
        showProgress(false);
        ErrorHandler.handle(getActivity(), e, (__) -> scannerView.h());
    }

    @Override
    public void showProgress(boolean show) {
        // Both views fade over the system short animation time. Visibility changes only in
        // onAnimationEnd, so a fading view keeps its space until the fade ends. The inner null
        // checks cover views unbound while the fade was running.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        if (help != null) {
            help.animate().setDuration(shortAnimTime)
                    .alpha(show ? 0 : 1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (help != null) {
                                help.setVisibility(show ? View.GONE : View.VISIBLE);
                            }
                        }
                    });
        }
        if (progress != null) {
            progress.animate().setDuration(shortAnimTime)
                    .alpha(show ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (progress != null) {
                                progress.setVisibility(show ? View.VISIBLE : View.GONE);
                            }

                        }
                    });
        }
    }

    @Override
    public void showScanResult(ItemOnline item) {
        // The tag lookup keeps a second dialog from opening. An existing dialog keeps its earlier
        // item, yet each call subscribes to its selection stream again.
        FragmentManager fm = getFragmentManager();
        ScanResultDialogFragment dialog =
                (ScanResultDialogFragment) fm.findFragmentByTag("ScanDialogFragment");
        if (dialog == null) {
            dialog = ScanResultDialogFragment.newInstance();
            dialog.setItem(item);
            dialog.show(fm, "ScanDialogFragment");
        }

        dialog.setTargetFragment(this, 0);
        dialog.onItemSelected()
                .compose(i())
                .subscribe(selectedItem -> {
                            // Choosing an item logs the open event and pushes the item details
                            // screen for that id through showFragment.
                            Analytics.logEvent(AnalyticsEvent.SCAN_OPEN_ITEM);
                            showFragment(ItemDetailsFragment.newInstance(selectedItem.getId()));
                        }
                );
    }

    // endregion

    // region :: Сканнер

    @Override
    public void barcodeResult(BarcodeResult result) {
        // scannerView.e() runs before branching. The lookup's not-found and error paths, and the
        // dialog's OK button below, later call h() again.
        scannerView.e();
        if (result.a() == BarcodeFormat.EAN_13 ||
                result.a() == BarcodeFormat.EAN_8 ||
                result.a() == BarcodeFormat.UPC_A) {
            presenter.findItemByBarcode(result.e());
        } else {
            Context context = (Context) getActivity();
            // === Создаем и отображаем диалог информирования
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);

            AlertDialog alert = builder
                    .setMessage(R.string.non_format_code_text)
                    .setPositiveButton(R.string.button_ok, (dialog, id) -> {
                        dialog.dismiss();
                        scannerView.h();
                    })
                    .create();
            alert.show();
        }

    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    // endregion
}
