/*
 * Pairs a library name with its version as a value object. Two instances are equal only when both
 * strings match. The constructor rejects a null version, while equals and hashCode also call
 * methods on libraryName and so need it to be non-null.
 */
package app.location2;

import app.nav.CommonUtils;

public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    } else {
      this.version = version;
    }
  }

  @Override
  public final boolean equals(Object o) {
    boolean result;
    if(o == this) {
      result = true;
      return result;
    } else if(o instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion)o;
      if(this.libraryName.equals(other.libraryName) && this.version.equals(other.version)) {
         result = true;
         return result;
      }
    }

    result = false;
    return result;
  }

  @Override
  public final int hashCode() {
    // The name hash is xored with 0xf4243, which is 1000003, then multiplied by 1000003 and xored
    // with the version hash.
    return (this.libraryName.hashCode() ^ 0xf4243) * 1000003 ^ this.version.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
    sb.append(this.libraryName);
    sb.append(", version=");
    return CommonUtils.appendTwo(sb, this.version, "}");
  }
}
