/*
 * Renders an item's HTML detail description in a RecyclerView section, with a button that toggles
 * between a three-line preview and the full text. The toggle state lives in the section's expanded
 * field rather than in the holder. It therefore survives rebinding and is reapplied by setExpanded
 * on every bind.
 */
package com.quarovex.saas.item_details;

import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

public class DescriptionSection extends SectionAdapter2<ItemOnline, DescriptionSection.ViewHolder> {

    /**
     * Starts as true, which setExpanded renders as the three-line preview with the foreground
     * drawable and the more label.
     */
    private boolean expanded = true;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout descrLayout;

        TextView descr;

        Button button;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ItemOnline item, List<Object> payloads) {
        // On API 24 and above, the flag-taking fromHtml overload is used; older versions fall back
        // to the single-argument one.
        Spanned detailDescr = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(item.getDetailDescr(), Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(item.getDetailDescr());

        holder.descr.setText(detailDescr);
        setExpanded(holder, expanded);
        holder.button.getBackground().setColorFilter(ContextCompat.getColor(holder.button.getContext(),
                R.color.palette3), PorterDuff.Mode.MULTIPLY);
        // expanded ^= true flips the section field and passes the new value, so successive taps
        // alternate: true (3 lines), false (unlimited), true again.
        holder.button.setOnClickListener(v -> setExpanded(holder, expanded ^= true));
    }

    private void setExpanded(ViewHolder holder, boolean expanded) {
        holder.descrLayout.setForeground(expanded ? ContextCompat.getDrawable(holder.descr.getContext(),
                R.drawable.fg_fide) : null);
        // Integer.MAX_VALUE removes the line limit when the full text is shown.
        holder.descr.setMaxLines(expanded ? 3 : Integer.MAX_VALUE);
        holder.button.setText(expanded ? R.string.button_more : R.string.button_less);
    }

    @Override
    public int getLayoutId() {
        return R.layout.description_section;
    }
}
