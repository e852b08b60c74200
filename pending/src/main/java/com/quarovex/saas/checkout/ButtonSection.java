/*
 * Renders a section item as a single button labelled with the item string. At bind time it applies
 * optional background and text color overrides and a shared enabled flag. Every button uses this
 * section as its click listener, and each click pushes an event into the clicks subject.
 */
package com.quarovex.saas.checkout;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.sectionedadapter.BaseSection;

import java.util.List;

import rx.subjects.PublishSubject;

public class ButtonSection extends BaseSection implements View.OnClickListener {

    private PublishSubject<Void> clicks = PublishSubject.create();

    private boolean enabled = true;

    private Drawable background;

    /**
     * Boxed so that null can mean "keep the layout's own color" rather than any real color value.
     */
    private Integer textColor;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, List payloads) {
        // Items in this section must be strings, or the cast fails at bind time.
        bindItem((ViewHolder) holder, (String) item, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return newViewHolder(view);
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    protected void bindItem(ViewHolder holder, String text, List<Object> payloads) {

        // The overrides are applied only when set, so with null fields the button keeps its layout
        // styling.
        if (background != null)
            holder.button.setBackground(background);

        if (textColor != null)
            holder.button.setTextColor(textColor);

        holder.button.setText(text);
        // Enabled state is set on every bind, so recycled holders always match the current flag.
        holder.button.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        // Void has no values, so null is the event itself, and subscribers only learn that a click
        // happened.
        clicks.onNext(null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_button;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.button)
        Button button;

        public ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder is stored as the button's tag, and the section is attached as its
            // listener.
            button.setTag(this);
            button.setOnClickListener(listener);
        }

    }

}
