/*
 * Holds one GsonProvider, created when the class is initialized, as shared config.
 */
package app.ui.selectonmap;

import app.di.GsonProvider;

public abstract class MapDefaults {
   public static final GsonProvider config;

   static {
      config = new GsonProvider();
   }
}
