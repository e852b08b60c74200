/*
 * Event data whose reported name is always the fixed string credentialFromString.
 */
package app.core;

import app.report.EventData;

public final class CredentialFromStringName extends EventData {

  @Override
  public String getName() {
    return "credentialFromString";
  }
}
