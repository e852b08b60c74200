/*
 * Applies for a credential, first through an Android keystore backed credential and, if that
 * throws anything, through an account repository fallback. The storageType field records which
 * path the last call took. On the fallback path it also refreshes key component data. It downloads
 * from the server when the stored last query time is old enough. Otherwise it loads local data and
 * forces a download if that load fails. Every collaborator is a public field that must be set
 * before applyCredential is called.
 */
package app.core;

import android.content.Context;

import app.callback.LoadCallback;
import app.common.LocalCdnLoader;
import app.common.LogUtil;
import app.error.UcsException;
import app.net.RequestHandler;
import app.prefs.PreferenceStore;

import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;

public final class CredentialManager {

  public Context context;
  public NetworkCapability capability;
  public KeyStoreHandler keyStoreHandler;
  public String serviceKey;
  public CredentialClient credentialClient;

  public RequestHandler componentManager;

  public String storageType;


  public Credential applyCredential(String applicationID, String serviceID) throws UcsException {
    String serviceKey = this.serviceKey;
    KeyStoreHandler handler = this.keyStoreHandler;
    NetworkCapability networkCapability = capability;
    Context context = this.context;
    CredentialClient credentialClient = this.credentialClient;
    try {
      // Set before the attempt, so it stays AndroidKS on success; the catch overwrites it with
      // Kid.
      storageType = "AndroidKS";
      AndroidKeyStoreCredential credential = new AndroidKeyStoreCredential(credentialClient, context, networkCapability);
      return credential.apply(handler.getKey(), serviceKey, applicationID, serviceID);
    } catch (Throwable e) {
      storageType = "Kid";
      String str = e.getMessage();
      LogUtil.error("CredentialManager", "applyCredential use KeyStoreHandler get exception: " + str);
      RequestHandler requestHandler = componentManager;
      AccountRepository repository = new AccountRepository(credentialClient, context, networkCapability);
      repository.fallbackEnabled = true;
      repository.handler = requestHandler;

      LoadCallback callback = new LoadCallback(19);
      // The handler's primary object is used as the Context for reading the stored last query
      // time. The read defaults to 0, so a missing entry leads to a download.
      Context mContext = (Context) requestHandler.primary;
      long lastQueryTime = PreferenceStore.get(mContext).getLong("Last-Query-Time_ucscomponent_ucscomponent.jws", 0L);
      LogUtil.info("LocalCDNFile", "lastQueryTime is ".concat(String.valueOf(lastQueryTime)));
      // Downloads when more than 432000000 ms have passed since the stored time. For example, with
      // a stored 0 any realistic current time exceeds this, and downloadC1File is called with
      // false.
      if (System.currentTimeMillis() - lastQueryTime > 432000000L) {
        requestHandler.downloadC1File(false, callback);
      } else {
        try {
          LocalCdnLoader.load(mContext);
        } catch (UcsException exception) {
          Object[] objArr = {exception.errorCode.code, exception.getMessage()};
          LogUtil.logger.w("UCS-".concat("KeyComponentManger"),
              LogUtil.format("KeyComponentManger", "Init using local file failed, code = {0}, msg = {1}", objArr));
          LogUtil.info("KeyComponentManger", "Try update data = componnet from server");
          // A failed local load falls back to a download, passing true instead of the false used
          // for the time-based download.
          requestHandler.downloadC1File(true, callback);
        }
      }
      // The fallback repository applies with the same key, service key and IDs that the keystore
      // attempt used.
      return repository.apply(handler.getKey(), serviceKey, applicationID, serviceID);
    }
  }

}
