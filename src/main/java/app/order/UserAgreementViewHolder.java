package app.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.reflect.KProperty;

/**
 * The agreement row; its binding is made on the item view. The static property array is shared by
 * every instance.
 */
public final class UserAgreementViewHolder extends RecyclerView.ViewHolder {
   // Property reference for the delegated view binding.
   public static final KProperty[] $$delegatedProperties = {kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(UserAgreementViewHolder.class, "viewBinding",
         "getViewBinding()Lcom/quarovex/saas/ma/databinding/ItemOrderUserAgreementBinding;", 0))};

   public UserAgreementViewHolder(View view) {
      super(view);
   }

   /** The row's binding, bound to the item view on each call. */
   public final com.quarovex.saas.ma.databinding.ItemOrderUserAgreementBinding getViewBinding() {
      return com.quarovex.saas.ma.databinding.ItemOrderUserAgreementBinding.bind(itemView);
   }
}
