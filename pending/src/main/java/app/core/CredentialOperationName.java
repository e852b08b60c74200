/*
 * Event data named applyCredential when kind is 0, and crypto for any other kind.
 */
package app.core;

import app.report.EventData;

public final class CredentialOperationName extends EventData {

  public final int kind;

  public CredentialOperationName(int kind) {
    super();
    this.kind = kind;
  }

  @Override
  public String getName() {
    switch (kind) {
      case 0:
        return "applyCredential";
      default:
        return "crypto";
    }
  }
}
