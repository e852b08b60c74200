/*
 * A single-row list section that shows one of three states: loading, empty or error. It is built
 * through Builder, which supplies the texts, colour, background and height mode. The show methods
 * change the current state and the message texts, then call updateVisibility so the row is
 * redrawn. bindState reads that state when the row is bound and switches the progress, message and
 * action views to match. Taps on the action button arrive in onClick and are passed to one of two
 * subjects, chosen by the current state, so callers subscribe to getEmptyActionClicks or
 * getErrorActionClicks.
 */
package com.quarovex.saas.ui.sectionedadapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class StateSection extends Section implements View.OnClickListener {

    /**
     * These three values are the only ones the show methods write into state, and the switch
     * blocks test against them.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;

    /**
     * Before any show method is called it keeps the int default 0, which is STATE_LOADING.
     */
    private int state;
    private String errorMessage;
    private boolean fillHeight = true;
    /**
     * Emits null, as the Void type allows, once per action tap in the empty state;
     * errorActionClicks does the same in the error state.
     */
    private PublishSubject<Void> emptyActionClicks = PublishSubject.create();
    private PublishSubject<Void> errorActionClicks = PublishSubject.create();
    private String emptyMessage;
    private String emptyAction;
    private String errorAction;
    private String loadingText;
    /**
     * A value of 0 leaves the layout's own text colour or background in place, as StateViewHolder
     * checks.
     */
    private int textColor;
    private int backgroundRes;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast holds because createViewHolder always makes a StateViewHolder.
        bindState((StateViewHolder) holder, position, payloads);
    }


    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    private StateSection(Builder builder) {
        // Called before the fields are copied, while state still holds its default of
        // STATE_LOADING.
        setVisible(false);
        emptyMessage = builder.emptyMessage;
        emptyAction = builder.emptyAction;
        errorAction = builder.errorAction;
        loadingText = builder.loadingText;
        textColor = builder.textColor;
        backgroundRes = builder.backgroundRes;
        // Replaces the field's initial true with the builder's value, which is false unless
        // setFillHeight(true) was called.
        fillHeight = builder.fillHeight;
    }

    public void setFillHeight(boolean fillHeight) {
        // Only a real change triggers an update, so repeated calls with the same value do no work.
        if (this.fillHeight != fillHeight) {
            this.fillHeight = fillHeight;
            updateVisibility(true, true);
        }
    }

    public Observable<Void> getEmptyActionClicks() {
        return emptyActionClicks;
    }

    public Observable<Void> getErrorActionClicks() {
        return errorActionClicks;
    }

    protected StateViewHolder newViewHolder(View itemView) {
        return new StateViewHolder(itemView, textColor, backgroundRes, this);
    }

    protected void bindState(StateViewHolder holder, int position, List<Object> payloads) {
        holder.progress.setVisibility(View.GONE);
        // Runs on every bind, so a change to fillHeight or to the available height reaches a row
        // that is being reused.
        applyHeight(holder);
        holder.loadMessage.setText(loadingText);
        // The progress block shows only in the loading state; the message and action views are
        // handled per state below.
        holder.progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_LOADING:
                holder.message.setVisibility(View.GONE);
                holder.action.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                holder.message.setText(emptyMessage);
                holder.message.setVisibility(View.VISIBLE);
                // An action label that is null or "" hides the button, so that state offers no
                // tap.
                if (TextUtils.isEmpty(emptyAction)) {
                    holder.action.setVisibility(View.GONE);
                } else {
                    holder.action.setText(emptyAction);
                    holder.action.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_ERROR:
                holder.message.setText(errorMessage);
                holder.message.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(errorAction)) {
                    holder.action.setVisibility(View.GONE);
                } else {
                    holder.action.setText(errorAction);
                    holder.action.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void showLoading() {
        state = STATE_LOADING;
        updateVisibility(true, true);
    }

    public void showEmpty() {
        state = STATE_EMPTY;
        updateVisibility(true, true);
    }

    public void showEmptyMessage(String emptyMessage) {
        state = STATE_EMPTY;
        // Empty text and action stay stored after the call; a later showEmpty() reuses the last
        // values set here or by the builder.
        this.emptyMessage = emptyMessage;
        updateVisibility(true, true);
    }

    public void showEmptyWithAction(String emptyMessage, String emptyAction) {
        state = STATE_EMPTY;
        this.emptyMessage = emptyMessage;
        this.emptyAction = emptyAction;
        updateVisibility(true, true);
    }

    public void showError(String errorMessage) {
        state = STATE_ERROR;
        // The error action label comes only from the builder, so showError changes the message
        // alone.
        this.errorMessage = errorMessage;
        updateVisibility(true, true);
    }

    public void hide() {
        // State and texts are left as they were, so the next show call starts from them.
        setVisible(false);
    }

    // Stretches the item to the available height, or wraps its content when fillHeight is off.
    private void applyHeight(StateViewHolder holder) {
        View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (fillHeight) {
            int height = getAvailableHeight();
            // setLayoutParams asks for a new layout pass, so it is skipped when the height already
            // matches. For example, with an available height of 800 and a current height of 800,
            // nothing is called.
            if (layoutParams.height != height) {
                layoutParams.height = height;
                itemView.setLayoutParams(layoutParams);
            }
        } else if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the action button carries a StateViewHolder tag, so other views using this listener
        // are ignored.
        if (view.getTag() instanceof StateViewHolder) {
            // A tap in the loading state emits nothing, because that state has no case here.
            switch (state) {
                case STATE_EMPTY:
                    emptyActionClicks.onNext(null);
                    break;
                case STATE_ERROR:
                    errorActionClicks.onNext(null);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_state_section;
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one row, the state row.
        return 1;
    }

    /**
     * Holds the state row's views; the class and background are applied once when it is created,
     * not on each bind.
     */
    static class StateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress)
        LinearLayout progress;
        @BindView(R.id.load_message)
        TextView loadMessage;
        @BindView(R.id.message)
        TextView message;
        @BindView(R.id.action)
        Button action;

        StateViewHolder(View itemView, int textColor, int backgroundRes,
                        View.OnClickListener receiveActionClicks) {
            super(itemView);
            // Must run before the colour and listener lines, which use the bound message and
            // action fields.
            ButterKnife.bind(this, itemView);

            if (textColor != 0) {
                message.setTextColor(textColor);
            }
            if (backgroundRes != 0) {
                itemView.setBackgroundResource(backgroundRes);
            }

            // The tag is what onClick checks to accept the click as coming from a state row.
            action.setTag(this);
            action.setOnClickListener(receiveActionClicks);
        }
    }

    public static class Builder {

        private String emptyMessage;
        private String emptyAction;
        private String errorAction;
        private String loadingText;

        private int textColor;

        private int backgroundRes;

        /**
         * Defaults to false, so sections built without setFillHeight wrap their content.
         */
        private boolean fillHeight;

        public Builder setEmptyMessage(String emptyMessage) {
            this.emptyMessage = emptyMessage;
            return this;
        }

        public Builder setEmptyAction(String emptyAction) {
            this.emptyAction = emptyAction;
            return this;
        }

        public Builder setErrorAction(String errorAction) {
            this.errorAction = errorAction;
            return this;
        }

        public Builder setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder setFillHeight(boolean fillHeight) {
            this.fillHeight = fillHeight;
            return this;
        }


        /**
         * The constructor copies every builder field, so later changes to the builder do not
         * affect sections already built.
         */
        public StateSection build() {
            return new StateSection(this);
        }
    }

}
