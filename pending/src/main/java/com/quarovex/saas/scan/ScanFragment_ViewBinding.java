/*
 * Assigns the four ScanFragment view fields through Utils lookups by id on the given root view,
 * and unbind nulls them again. The constructor needs the inflated layout. unbind works only once:
 * it clears the stored target, and a second call throws IllegalStateException.
 */
package com.quarovex.saas.scan;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.BarcodeView;
import com.quarovex.saas.ma.R;

public class ScanFragment_ViewBinding implements Unbinder {
    private ScanFragment target;

    @UiThread
    public ScanFragment_ViewBinding(ScanFragment target, View source) {
        this.target = target;

        target.scannerView = Utils.c(source, R.id.zxing_barcode_surface, "field 'scannerView'", BarcodeView.class);
        target.viewfinder = Utils.a(source, R.id.viewfinder, "field 'viewfinder'");
        target.progress = Utils.c(source, R.id.progressBar, "field 'progress'", ProgressBar.class);
        target.help = Utils.c(source, R.id.helpText, "field 'help'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanFragment target = this.target;
        // A null target marks a binding that has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scannerView = null;
        target.viewfinder = null;
        target.progress = null;
        target.help = null;
    }
}
