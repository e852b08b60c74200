/*
 * A stateless Options value shared through INSTANCE; any two DefaultSignInOptions compare equal
 * and all share one hash code.
 */
package app.signin;

import app.common.EqualityHelper;

import app.api.Options;

import java.util.Arrays;

public final class DefaultSignInOptions implements Options {
   public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(!(other instanceof DefaultSignInOptions)) {
         return false;
      }

      // Every option is unset, so each compared pair is null on both sides
      return EqualityHelper.areEqual(null, null)
            && EqualityHelper.areEqual(null, null)
            && EqualityHelper.areEqual(null, null)
            && EqualityHelper.areEqual(null, null)
            && EqualityHelper.areEqual(null, null);
   }

   @Override
   public final int hashCode() {
      // The array never changes, so every instance hashes to the same value, which keeps hashCode
      // consistent with equals treating all instances as equal.
      Boolean unset = Boolean.FALSE;
      Object[] vals = new Object[]{unset, unset, null, unset, unset, null, null, null, null};
      return Arrays.hashCode(vals);
   }
}
