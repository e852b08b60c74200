/*
 * Shows one savings amount as a share prompt and emits a signal whenever the share button is
 * tapped. HomeFragment supplies the amount through setItem and subscribes to getClickSubject. An
 * amount of exactly zero switches the text to a generic average label.
 */
package com.quarovex.saas.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.adapters.SectionAdapter2;

import java.util.List;

import rx.subjects.PublishSubject;

public class ShareSection extends SectionAdapter2<Double, ShareSection.ViewHolder> implements View.OnClickListener {

    private PublishSubject<Void> clickSubject = PublishSubject.create();

    PublishSubject<Void> getClickSubject() {
        return clickSubject;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Double economy, List<Object> payloads) {
        // The Double is unboxed for this comparison, so the item must not be null. HomeFragment
        // passes 0 in place of null.
        if (economy == 0) {
            holder.economyText.setText(holder.economyText.getResources().getString(R.string.format_label_share_average));
        } else {
            // The amount is rounded to whole units and used both to pick the plural form and as
            // the format argument. For example, 1234.6 rounds to 1235, which selects the plural
            // for 1235 and inserts 1235. An amount such as 0.3 also takes this branch, because
            // only exactly 0 is checked above.
            long moneyAsLong = Math.round(economy);
            holder.economyText.setText(
                    holder.economyText.getResources().getQuantityString(R.plurals.format_label_share, (int) moneyAsLong, moneyAsLong));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_share;
    }

    @Override
    public void onClick(View v) {
        // Every click delivered to this listener emits, with no tag or position check.
        clickSubject.onNext(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView economyText;

        Button shareButton;

        public ViewHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            shareButton.setTag(this);
            shareButton.setOnClickListener(onClickListener);
        }
    }
}
