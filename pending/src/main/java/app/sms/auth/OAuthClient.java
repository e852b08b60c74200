/*
 * Adds nothing to ApiBase. Its constructor forwards the context, OAuthActivity, M1_2 view model,
 * Options and ApiClientOptions unchanged to the superclass.
 */
package app.sms.auth;

import app.api.ApiClientOptions;
import app.api.Options;
import app.apibase.ApiBase;

import android.content.Context;

import com.google.android.gms.internal.measurement.M1_2;
import com.quarovex.saas.ma.ui.oauth.OAuthActivity;

public final class OAuthClient extends ApiBase {
    public OAuthClient(Context context, OAuthActivity oAuthActivity, M1_2 viewModelM, Options options, ApiClientOptions apiClientOptions) {
        super(context, oAuthActivity, viewModelM, options, apiClientOptions);
    }
}
