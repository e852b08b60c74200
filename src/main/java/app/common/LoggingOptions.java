/*
 * Immutable value holding a library name and an event type, with equals, hashCode and toString all
 * built from both fields.
 */
package app.common;

public final class LoggingOptions {
    public final String libraryName;
    public final int firelogEventType;

    public LoggingOptions(String libraryName, int firelogEventType) {
        this.libraryName = libraryName;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LoggingOptions) {
            LoggingOptions other = (LoggingOptions) o;
            // A null libraryName throws NullPointerException here and in hashCode.
            if (libraryName.equals(other.libraryName)) {
                return firelogEventType == other.firelogEventType;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int nameHash = libraryName.hashCode();
        // Folds the name hash, the constant 1231 and the event type together with the multiplier
        // 1000003. The products wrap on int overflow, so negative results are normal.
        return ((((nameHash ^ 1000003) * 1000003) ^ 1231) * 1000003) ^ firelogEventType;
    }

    @Override
    public final String toString() {
        // enableFirelog is printed as the fixed text true and is not a field.
        return new StringBuilder("MLKitLoggingOptions{libraryName=").append(libraryName)
                .append(", enableFirelog=true, firelogEventType=").append(firelogEventType).append("}").toString();
    }
}
