/*
 * Subclass of SelectImplementation that passes null to the parent constructor; neither of its two
 * overrides ever returns normally.
 */
package kotlinx.coroutines.selects;

import java.util.Collections;

import kotlin.coroutines.Continuation;

import app.util3.SuspendFunction2;

public class UnbiasedSelectImplementation<R> extends SelectImplementation<R> {
   protected UnbiasedSelectImplementation() {
      super(null);
   }

   // Always fails with a NullPointerException
   @Override
   public final Object g(Continuation continuation) {
      try {
         Collections.shuffle(null);
         throw null;
      } catch (Throwable e) {
         throw null;
      }
   }

   @Override
   public final void j(SelectClause1 clause, SuspendFunction2 block) {
      // throw null raises a NullPointerException.
      throw null;
   }
}
