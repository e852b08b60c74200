/*
 * Navigation action carrying one long argument, currentId, to the feature detail destination; the
 * action id comes from a resource, so equality and hashing depend on currentId alone.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quarovex.saas.directions.R;

public final class FeatureDetailDirections implements NavDirections {
   public final long currentId;
   public final int actionId;

   public FeatureDetailDirections(long currentId) {
      this.currentId = currentId;
      this.actionId = R.id.action_to_featureDetail;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof FeatureDetailDirections)) {
         return false;
      }

      FeatureDetailDirections directions = (FeatureDetailDirections)other;
      return this.currentId == directions.currentId;
   }

   @Override
   public final int getActionId() {
      return this.actionId;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Stored under the key current_id.
      bundle.putLong("current_id", this.currentId);
      return bundle;
   }

   @Override
   public final int hashCode() {
      long id = this.currentId;
      // Folds the high 32 bits into the low ones, as Long.hashCode does: for id 4294967297 both
      // halves are 1 and cancel out, giving 0.
      return (int)(id ^ id >>> 32);
   }

   @Override
   public final String toString() {
      // For id 5 this yields ActionToFeatureDetail(currentId=5).
      StringBuilder builder = new StringBuilder();
      builder.append("ActionToFeatureDetail(currentId=");
      builder.append(this.currentId);
      builder.append(')');
      return builder.toString();
   }
}
