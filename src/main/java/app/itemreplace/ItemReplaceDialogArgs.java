/*
 * Holds the two navigation arguments of the item replace dialog. fromBundle reads both ids and
 * refuses a bundle that lacks either one. equals and hashCode compare by value, so two instances
 * with the same ids are interchangeable.
 */
package app.itemreplace;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ItemReplaceDialogArgs implements NavArgs {
   public final long itemId;
   public final long storeId;

   public ItemReplaceDialogArgs(long itemId, long storeId) {
      this.itemId = itemId;
      this.storeId = storeId;
   }

   public static final ItemReplaceDialogArgs fromBundle(Bundle bundle) {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(ItemReplaceDialogArgs.class.getClassLoader());
      // The presence check is needed because getLong returns 0 for a missing key, which would be
      // indistinguishable from a real id of 0.
      if(!bundle.containsKey("itemId")) {
         throw new IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue");
      } else {
         long itemId = bundle.getLong("itemId");
         if(!bundle.containsKey("storeId")) {
            throw new IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue");
         } else {
            long storeId = bundle.getLong("storeId");
            return new ItemReplaceDialogArgs(itemId, storeId);
         }
      }
   }

    @Override
    public final boolean equals(Object o) {
       if(this == o) {
          return true;
       } else if(!(o instanceof ItemReplaceDialogArgs)) {
          return false;
       } else {
          ItemReplaceDialogArgs other = (ItemReplaceDialogArgs)o;
          if(this.itemId != other.itemId) {
             return false;
          } else {
             return this.storeId == other.storeId;
          }
       }
    }

    @Override
    public final int hashCode() {
       long itemId = this.itemId;
       long storeId = this.storeId;
       // Each long is folded to an int by xoring its high and low halves. The first result is then
       // multiplied by 31 and added to the second; for itemId 1 and storeId 2 this gives 33.
       return (int)(itemId ^ itemId >>> 32) * 31 + (int)(storeId ^ storeId >>> 32);
    }

    @Override
    public final String toString() {
    return "ItemReplaceDialogArgs(itemId=" + this.itemId + ", storeId=" + this.storeId + ")";
   }
}
