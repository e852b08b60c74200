/*
 * Shows a single notice string in the cart next to a background image. CartFragment.showText sets
 * the string and showOrders toggles the section's visibility.
 */
package com.quarovex.saas.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.b.a.e_2;
import b.b.a.l;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.RoundedCornersTransform;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

public class TextSection extends SectionAdapter2<String, TextSection.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, String founder, List<Object> payloads) {
        // The string parameter goes straight into the text view, and the image view receives
        // R.drawable.bg_notice together with a RoundedCornersTransform(0.0F).
        holder.text.setText(founder);
        ((l) e_2.e(holder.itemView.getContext()).a(Integer.valueOf(R.drawable.bg_notice))
                .a(new RoundedCornersTransform(0.0F))).a(holder.image);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cart_text;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Starts hidden, so nothing shows until CartFragment.showOrders finds a non-empty cart and
     * makes it visible.
     */
    public TextSection() {
        setVisible(false);
    }
}
