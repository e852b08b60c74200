/*
 * Shows each PropertyItem as one text line: a bold name with a colon, then the value in a regular
 * font. Rows take no clicks, and the ViewHolder binds only its value view. For the item keyed
 * "NORECIPE", onBindItem swaps in a fixed title, a short value and the palette1 color. Every other
 * item gets palette5.
 */
package com.quarovex.saas.item_details;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.PropertyItem;
import com.quarovex.saas.ui.FontSpan;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.adapters.SectionAdapter;
import com.quarovex.saas.util.SpannableBuilder;

import java.util.List;

public class PropertySection extends SectionAdapter<PropertyItem, PropertySection.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void onBindItem(ViewHolder holder, PropertyItem item, int position, List<Object> payloads) {
        String name = item.getName();
        // getKey() must be non-null for every item. For the "NORECIPE" item this value must be
        // non-null too, since equals is called on it.
        String value = item.getValue();
        // The prescription property gets a fixed title, a short value and a highlight color
        if (item.getKey().equals("NORECIPE")) {
            // Only the shown texts change; the item keeps its own name and value for later binds.
            name = "Условия отпуска";
            // Only the exact text "По рецепту.", period included, maps to "Требуется рецепт!". Any
            // other value shows "Без рецепта".
            value = value.equals("По рецепту.") ? "Требуется рецепт!" : "Без рецепта";
            holder.value.setTextColor(ContextCompat.getColor(holder.value.getContext(), R.color.palette1));

        } else {
            // Holders are reused, so without this color a row could keep palette1 from an earlier
            // "NORECIPE" bind.
            holder.value.setTextColor(ContextCompat.getColor(holder.value.getContext(), R.color.palette5));
        }
        final SpannableBuilder spannableBuilder = new SpannableBuilder();
        // A name "Color" and value "Red" give "Color: Red", with "Color:" in bold.
        spannableBuilder.appendWithSpan(String.format("%s:", name), new FontSpan(ResourcesCompat.getFont(holder.itemView.getContext(), R.font.montserratbold)));
        spannableBuilder.append(" ");
        spannableBuilder.appendWithSpan(value, new FontSpan(ResourcesCompat.getFont(holder.itemView.getContext(), R.font.montserratregular)));

        holder.value.setText(spannableBuilder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_property;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemInsets.ClickableHolder {
        TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
