/*
 * Turns a set of LibraryVersion entries into one string of "name/version" pairs joined by spaces.
 * The constructor's set is joined once and stored. describe() then appends whatever the registry
 * holds at the time of the call.
 */
package app.location2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Joins library versions into a space separated list of "name/version" entries.
 */
public final class LibraryVersionSet {
  public final String versionString;
  public final LocationAdapter versionInfo;

  public LibraryVersionSet(Set versions, LocationAdapter registry) {
    // Joined once here, so later changes to the passed set do not show up in versionString.
    this.versionString = joinVersions(versions);
    this.versionInfo = registry;
  }

  /**
   * Entries appear in the set's iteration order. For example, {a/1, b/2} gives "a/1 b/2", and an
   * empty set gives "".
   */
  public static String joinVersions(Set versions) {
      StringBuilder builder = new StringBuilder();

      Iterator iterator = versions.iterator();

      while(iterator.hasNext()) {
         LibraryVersion version = (LibraryVersion)iterator.next();
         builder.append(version.libraryName);
         builder.append('/');
         builder.append(version.version);
         if(iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }

   public final String describe() {
      String versionString = this.versionString;
      LocationAdapter registry = this.versionInfo;
      Set snapshot;
      // The registry's payload set is wrapped while holding its own lock.
      synchronized((HashSet) registry.payload) {
         snapshot = Collections.unmodifiableSet((HashSet) registry.payload);
      }
      // An empty registry yields just the stored string; otherwise a space and the joined
      // snapshotSet() are appended.
      return snapshot.isEmpty()?versionString:versionString + " " + joinVersions(registry.snapshotSet());
   }
}
