/*
 * Holds a shared CacheConfig built with 5; the static block constructs two Scope objects and keeps
 * no reference to them.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import app.cache.CacheConfig;

public abstract class SignInScopes {
   public static final CacheConfig cache = new CacheConfig(5);

   static {
      new Scope(1, "profile");
      new Scope(1, "email");
   }
}
