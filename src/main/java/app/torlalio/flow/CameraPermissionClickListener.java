/*
 * Click handler for the scan screen's camera permission prompts; the kind chooses what the click
 * does.
 */
package app.torlalio.flow;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final TorlaLioFragment fragment;

    public CameraPermissionClickListener(TorlaLioFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        TorlaLioFragment torlaLioFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Kind 0 asks for the camera permission through the fragment's registered
                // launcher; the answer arrives at that launcher's callback.
                torlaLioFragment.permissionLauncher3.launch("android.permission.CAMERA");
                return;
            default:
                // Any other kind opens the system details page for this app's own package.
                // requireContext throws if the fragment is not attached.
                torlaLioFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + torlaLioFragment.requireContext().getPackageName())));
                return;
        }
    }
}
