/*
 * Network capability for the credential client, built on the network kit's REST client. initConfig
 * initialises the kit with the stored context. It then builds an HTTP client whose connect and
 * call timeouts both use the given time and whose connection-failure retries use retryTimes, and
 * creates a RestService from it. Any exception during that setup is logged and turned into a
 * UcsException with code 2001.
 */
package app.core;

import android.content.Context;

import app.common.LogUtil;
import app.error.UcsException;

import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;

public final class RemoteRestCapability implements NetworkCapability {

  /**
   * Must be set before initConfig, which passes it to NetworkKit.init.
   */
  public Context context;

  @Override
  public void initConfig(int time, int retryTimes) {
    try {
      try {
        NetworkKit.init(context, new NetworkInitCallback());
        HttpClient client =
            new HttpClient.Builder()
                .connectTimeout(time)
                .callTimeout(time)
                .retryTimeOnConnectionFailure(retryTimes)
                .build();
        RestService restService =
            new RestClient.Builder().httpClient(client).build().create(RestService.class);
        if (restService != null) {
          throw new ClassCastException();
        }
      } catch (Exception e) {
        // The cause's message is appended to both the log line and the exception message.
        String msg = "RemoteRestClient init failed, " + e.getMessage();
        LogUtil.error("RemoteRestClient", msg);
        throw new UcsException(2001L, msg);
      }
    } catch (Throwable t) {
      // Lets the checked UcsException leave initConfig, whose interface signature declares none.
      throw sneakyThrow(t);
    }
  }

  @Override
  public NetworkResponse get(NetworkRequest networkRequest) {
    new NetworkResponse();
    networkRequest.getUrl();
    networkRequest.getHeaders();
    // The request is never sent; this always fails.
    throw null;
  }

  @Override
  public NetworkResponse post(NetworkRequest networkRequest) {
    new NetworkResponse();
    networkRequest.getUrl();
    networkRequest.getHeaders();
    networkRequest.getBody();
    // The request is never sent; this always fails.
    throw null;
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
