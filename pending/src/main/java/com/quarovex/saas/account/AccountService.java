package com.quarovex.saas.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccountService extends Service {
  
  private AccountAuthenticator authenticator;
  
  @Override
  public void onCreate() {
    // Created in onCreate, which always runs before onBind, so every bind returns this
    // authenticator's binder.
    authenticator = new AccountAuthenticator(this);
  }
  
  @Override
  public IBinder onBind(Intent intent) {
    return authenticator.getIBinder();
  }
}
