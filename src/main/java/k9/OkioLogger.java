/*
 * Shares one java.util.logging Logger, named okio.Okio, across the package.
 */
package k9;

import java.util.logging.Logger;

public abstract class OkioLogger {
   public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
