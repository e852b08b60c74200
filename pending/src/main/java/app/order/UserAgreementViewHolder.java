package app.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.reflect.KProperty;

/**
 * Adds nothing beyond the base holder. The static property array is shared by every instance.
 */
public final class UserAgreementViewHolder extends RecyclerView.ViewHolder {
   // Property reference for the delegated view binding.
   public static final KProperty[] $$delegatedProperties = {ru.alneria.sdk.navigation.j.d(UserAgreementViewHolder.class, "viewBinding",
         "getViewBinding()Lcom/quarovex/saas/ma/databinding/ItemOrderUserAgreementBinding;", 0)};

   public UserAgreementViewHolder(View view) {
      super(view);
   }
}
