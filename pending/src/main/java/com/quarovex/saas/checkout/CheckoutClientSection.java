/*
 * Checkout list section holding a client's name, email and phone form. bindViewHolder keeps the
 * last bound holder and its position, fills the fields from a ClientItem, and writes edits back
 * into the item when focus changes. The validate methods check that holder's fields, record any
 * error text so a rebind shows it again, and publish the failed view with its position on
 * focusSubject. getName, getEmail, getPhone and the validators read viewHolder, so bindViewHolder
 * must have run before any of them is called.
 */
package com.quarovex.saas.checkout;

import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.adapters.SectionAdapter2;
import com.quarovex.saas.util.EmailInputFilter;
import com.quarovex.saas.util.ErrorClearingWatcher;
import com.quarovex.saas.util.FieldValidator;
import com.quarovex.saas.util.PhoneFormatWatcher;

import java.util.List;

import rx.subjects.PublishSubject;

public class CheckoutClientSection extends SectionAdapter2<CheckoutClientSection.ClientItem, CheckoutClientSection.ViewHolder> {
    /**
     * A PublishSubject is hot: subscribers see only the focus requests emitted after they
     * subscribe.
     */
    private PublishSubject<Pair<View, Integer>> focusSubject = PublishSubject.create();
    /**
     * The last holder passed to bindViewHolder; it is null until the first bind.
     */
    private CheckoutClientSection.ViewHolder viewHolder;
    /**
     * Stays NO_POSITION until the first bind, and getAdapterPosition can itself return NO_POSITION
     * at bind time.
     */
    private int position = RecyclerView.NO_POSITION;
    /**
     * Error texts are kept here so they survive rebinds; null means no error is shown.
     */
    private CharSequence nameError = null;
    private CharSequence emailError = null;
    private CharSequence phoneError = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextInputLayout nameInput;
        EditText name;

        TextInputLayout emailInput;
        EditText email;

        TextInputLayout phoneInput;
        EditText phone;

        TextView labelEmailHaveOrNot;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // setFilters replaces any filters the layout declared, leaving only the email filter.
            email.setFilters(new InputFilter[]{new EmailInputFilter()});
            name.addTextChangedListener(new ErrorClearingWatcher(nameInput));
            email.addTextChangedListener(new ErrorClearingWatcher(emailInput));
            phone.addTextChangedListener(new ErrorClearingWatcher(phoneInput));
            // форматируем телефон
            phone.addTextChangedListener(new PhoneFormatWatcher());
            // The same applies here: the 18-character cap replaces any earlier filters on phone.
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            // On the first focus of an empty phone field, setting the text fires its watchers,
            // including PhoneFormatWatcher, and the listener then removes itself so this runs at
            // most once. bindViewHolder later sets its own focus listener on phone, and that one
            // replaces this listener.
            phone.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus && TextUtils.isEmpty(phone.getText())) {
                    phone.setText("");
                    phone.setOnFocusChangeListener(null);
                }
            });
        }

        private void updateEmailVisibility(boolean noEmail) {
            // When noEmail is true, the email field and its layout are shown with
            // label_i_dont_have_email; when it is false, both are hidden and the label becomes
            // label_i_have_email.
            labelEmailHaveOrNot.setText(noEmail ? R.string.label_i_dont_have_email : R.string.label_i_have_email);
            email.setVisibility(noEmail ? View.VISIBLE : View.GONE);
            emailInput.setVisibility(noEmail ? View.VISIBLE : View.GONE);
        }
    }

    public static class ClientItem {
        private String name;
        private String email;
        private String phone;
        /**
         * Defaults to true, so a new item shows the email field until the label is tapped.
         */
        private boolean noEmail = true;

        public ClientItem(String name, String email, String phone) {
            this.name = name;
            this.email = email;
            this.phone = phone;
        }

        public boolean isNoEmail() {
            return noEmail;
        }
    }

    @Override
    protected CheckoutClientSection.ViewHolder createViewHolder(View view) {
        return new CheckoutClientSection.ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(CheckoutClientSection.ViewHolder holder, ClientItem content, List<Object> payloads) {
        viewHolder = holder;
        // Remembered so the validators can report which row failed.
        position = viewHolder.getAdapterPosition();
        if (holder.name != null) {
            holder.name.setText(content.name);
            // Fires both when the field gains focus and when it loses it, copying the current text
            // into the item so a rebind restores what was typed.
            holder.name.setOnFocusChangeListener((view, hasFocus) -> content.name = getName());
            showFieldError(nameError, holder.nameInput);
        }
        if (holder.email != null) {
            holder.email.setText(content.email);
            holder.email.setOnFocusChangeListener((view, hasFocus) -> content.email = getEmail());
            showFieldError(emailError, holder.emailInput);
        }
        if (holder.phone != null) {
            holder.phone.setText(content.phone);
            holder.phone.setOnFocusChangeListener((view, hasFocus) -> content.phone = getPhone());
            showFieldError(phoneError, holder.phoneInput);
        }
        holder.updateEmailVisibility(content.noEmail);

        // Each tap flips noEmail on the item and redraws the row; the state survives rebinds
        // because it lives in ClientItem.
        holder.labelEmailHaveOrNot.setOnClickListener(v -> {
            content.noEmail = !content.noEmail;
            holder.updateEmailVisibility(content.noEmail);
        });
    }

    private void showFieldError(@Nullable CharSequence error, TextInputLayout inputLayout) {
        // Disabling the error after clearing it removes the space the layout reserves for the
        // error line.
        inputLayout.setError(error);
        if (TextUtils.isEmpty(error)) {
            inputLayout.setErrorEnabled(false);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_client_in_checkout;
    }

    public String getEmail() {
        // Returns an empty string when the view is absent, and throws if no holder has been bound
        // yet.
        return viewHolder.email != null ? viewHolder.email.getText().toString() : "";
    }

    public String getName() {
        return viewHolder.name != null ? viewHolder.name.getText().toString() : "";
    }

    public String getPhone() {
        return viewHolder.email != null ? viewHolder.phone.getText().toString() : "";
    }

    /**
     * Callers subscribe here to move focus to a failed field; each event pairs the view with the
     * section's position.
     */
    public PublishSubject<Pair<View, Integer>> getFocusEvents() { return focusSubject; }

    /**
     * Only the recorded texts are reset; errors already on the layouts stay until the field is
     * edited or the row is rebound.
     */
    void clearErrors() {
        nameError = null;
        emailError = null;
        phoneError = null;
    }

    boolean validateEmail() {
        // The callback emits the email view with its position and copies the layout's error text
        // into emailError, so that bindViewHolder re-applies it.
        return FieldValidator.validateEmail(viewHolder.email, viewHolder.emailInput, () -> {
            focusSubject.onNext(new Pair<>(viewHolder.email, position));
            emailError = viewHolder.emailInput.getError();
        });
    }

    boolean validateName() {
        // Same pattern for the name field, using the required-field check.
        return FieldValidator.validateRequired(viewHolder.name, viewHolder.nameInput, ()-> {
            focusSubject.onNext(new Pair<>(viewHolder.name, position));
            nameError = viewHolder.nameInput.getError();
        });
    }

    boolean validatePhone() {
        return FieldValidator.validatePhone(viewHolder.phone, viewHolder.phoneInput, () -> {
            focusSubject.onNext(new Pair<>(viewHolder.phone, position));
            phoneError = viewHolder.phoneInput.getError();
        });
    }
}
