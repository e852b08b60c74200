/*
 * WebView chrome client for the chat page that handles permission requests and file choosers
 * through a host activity. A request is granted at once when camera and microphone permissions are
 * already held. Otherwise it is stored in pendingRequest and the missing runtime permissions are
 * requested. The file chooser callback is stored, and a content picker starts either through the
 * host's launcher or with a plain GET_CONTENT intent.
 */
package app.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.host.HostBridge;

import java.util.ArrayList;
import java.util.HashMap;

final public class ChatWebChromeClient extends WebChromeClient {
    public HashMap grantedResources;
    public PermissionRequest pendingRequest;
    public Activity activity;
    public ValueCallback filePathCallback;
    public InsetsListener handler;

    final public void onPermissionRequest(PermissionRequest request) {
        // Without an activity the request is left neither granted nor denied.
        if (activity == null) return;
        ArrayList<String> needed = new ArrayList<String>();
        Activity activity = this.activity;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            needed.add(Manifest.permission.CAMERA);
            // Each requested resource is marked true; grantedResources must be set before any
            // request arrives.
            for (String resource : request.getResources()) {
                grantedResources.put(resource, true);
            }
            pendingRequest = request;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            needed.add(Manifest.permission.RECORD_AUDIO);
            for (String resource : request.getResources()) {
                grantedResources.put(resource, true);
            }
            pendingRequest = request;
        }
        if (!needed.isEmpty()) {
            String[] perms = new String[needed.size()];
            needed.toArray(perms);
            // Request code 0 asks for all missing permissions at once, for example both camera and
            // audio when neither is held.
            ActivityCompat.requestPermissions(activity, perms, 0);
        } else {
            // With nothing missing, every resource the page asked for is granted.
            request.grant(request.getResources());
        }
    }

    final public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                           FileChooserParams fileChooserParams) {
        // Returning false signals that the chooser was not handled.
        if (activity == null) return false;
        this.filePathCallback = filePathCallback;
        InsetsListener handler = this.handler;
        // With no handler, the picker starts with a GET_CONTENT intent for any type and request
        // code 0; otherwise the handler is cast to HostBridge and its host's contentLauncher is
        // launched.
        if (handler == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            activity.startActivityForResult(intent, 0);
        } else {
            ChatActivityBase host = (ChatActivityBase) ((HostBridge) handler).host;
            host.contentLauncher.launch("*/*");
        }
        return true;
    }
}
