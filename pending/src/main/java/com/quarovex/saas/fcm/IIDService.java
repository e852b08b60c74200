/*
 * When Firebase reports a refreshed instance-ID token, asks the repository to update the push
 * token on the io scheduler. Errors complete the call silently, with no retry.
 */
package com.quarovex.saas.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.quarovex.saas.repository.RepositoryProvider;

import rx.schedulers.Schedulers;

public class IIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        RepositoryProvider.getInstance(this)
                .updatePushToken()
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
