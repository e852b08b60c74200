/*
 * Gives a native handle a Package subtype adding no members.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.update.Package

public class RoadMacroGraph(ptr: Long) : Package(ptr) {
  public companion object
}
