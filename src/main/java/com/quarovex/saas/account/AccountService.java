/*
 * Bound service that returns the binder of a ShopperAccountAuthenticator; onCreate runs before any
 * onBind, so the authenticator always exists when it is asked for.
 */
package com.quarovex.saas.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import account.auth.ShopperAccountAuthenticator;

public class AccountService extends Service {
  
  private ShopperAccountAuthenticator authenticator;
  
  @Override
  public void onCreate() {
    authenticator = new ShopperAccountAuthenticator(this);
  }
  
  @Override
  public IBinder onBind(Intent intent) {
    return authenticator.getIBinder();
  }
}
