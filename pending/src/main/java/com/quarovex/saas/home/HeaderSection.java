/*
 * Shows one title string as a list header, with an optional underlined action link whose taps are
 * reported on a stream. The constructor's string becomes the item, which is bound as the title.
 * showAction is read when each holder is created and decides whether the action view is visible
 * and clickable. Holders also supply item offsets: negative on the left, right and bottom, and a
 * positive gap on top.
 */
package com.quarovex.saas.home;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.ItemInsets.ItemOffsetProvider;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

import rx.subjects.PublishSubject;

public class HeaderSection extends SectionAdapter2<String, HeaderSection.ViewHolder> implements View.OnClickListener {

    /**
     * This text is bound to the action view only when it is non-empty. The constructor's argument
     * goes to the item, not to this field.
     */
    String actionText = "";
    private boolean showAction;
    private PublishSubject<Void> clickSubject = PublishSubject.create();

    public HeaderSection(String actionText, boolean showAction) {
        this.setItem(actionText);
        this.showAction = showAction;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a holder emit. Only the action view gets the tag and the
        // listener, and only when showAction is true, so a hidden action never emits.
        if (v.getTag() instanceof ViewHolder) {
            clickSubject.onNext(null);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view, this, showAction);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, String text, List<Object> payloads) {
        // The title is set on every bind. The action text is set only when actionText is
        // non-empty, so otherwise the view keeps whatever text it already had.
        holder.title.setText(text);
        if (!actionText.equals("")) {
            SpannableString spanText = new SpannableString(actionText);
            // The span covers the whole string, from 0 to its length. For a 5-character label it
            // runs from 0 to 5.
            spanText.setSpan(new UnderlineSpan(), 0, actionText.length(), 0);
            holder.action.setText(spanText);
        }
    }

    @Override
    @LayoutRes
    public int getLayoutResId() {
        return R.layout.item_header_section;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemOffsetProvider {

        TextView title;

        TextView action;

        LinearLayout card;

        public ViewHolder(View itemView, View.OnClickListener onClickListener, boolean showAction) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // GONE rather than INVISIBLE, so a hidden action takes no space in the row.
            action.setVisibility(showAction ? View.VISIBLE : View.GONE);
            if (showAction) {
                action.setOnClickListener(onClickListener);
                action.setTag(this);
            }
        }

        @Override
        public Rect getItemOffsets() {
            final Resources resources = itemView.getContext().getResources();
            // If base_8 resolves to 16 px and base_20 to 40 px, the offsets are left -16, top 40,
            // right -16, bottom -16.
            return new Rect(
                    -resources.getDimensionPixelSize(R.dimen.base_8),
                    resources.getDimensionPixelSize(R.dimen.base_20),
                    -resources.getDimensionPixelSize(R.dimen.base_8),
                    -resources.getDimensionPixelSize(R.dimen.base_8)
            );
        }
    }


}
