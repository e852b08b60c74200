package app.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.reflect.KProperty;

/**
 * Adds nothing beyond the base holder. The static property array is shared by every instance.
 */
public final class PrivacyAgreementViewHolder extends RecyclerView.ViewHolder {
   // Property reference for the delegated view binding.
   public static final KProperty[] $$delegatedProperties = {ru.alneria.sdk.navigation.j.d(PrivacyAgreementViewHolder.class, "viewBinding",
         "getViewBinding()Lcom/quarovex/saas/ma/databinding/ItemOrderPrivacyAgreementBinding;", 0)};

   public PrivacyAgreementViewHolder(View view) {
      super(view);
   }
}
