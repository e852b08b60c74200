/*
 * Form for adding or editing one medkit item: a name field, an expiry date chosen in a dialog, and
 * save and cancel buttons. The factory methods put the mode, the medkit uuid and any known item
 * fields into the arguments. onCreate reads those fields from saved state when it exists,
 * otherwise from the arguments; onSaveInstanceState writes the same keys, so a picked date
 * survives recreation. Save validates the name, builds a MedkitItem, stores it through
 * AppComponents and closes the form.
 */
package com.quarovex.saas.medkit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.dialogs.DateDialogs;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.MedkitItem;
import com.quarovex.saas.util.DateFormatter;
import com.quarovex.saas.util.ErrorClearingWatcher;
import com.quarovex.saas.util.FieldValidator;

import java.util.Date;
import java.util.UUID;

public class MedkitItemDetailFragment extends BaseFragment2 {

    /**
     * One of the three mode constants. ADD_MODE_NAME gets the same button label and title as
     * ADD_MODE.
     */
    private int mode = ADD_MODE;
    private String medkitUuid;
    /**
     * A null here means absent; onSaveInstanceState writes only non-null values, and onCreate
     * reads only the keys that are present.
     */
    private String itemUuid = null;
    private String itemName = null;
    private Date expirationDate = null;

    private static final int ADD_MODE = 1;
    private static final int EDIT_MODE = 2;
    private static final int ADD_MODE_NAME = 3;

    TextInputLayout nameInput;
    EditText name;
    TextView shelfLife;
    Button action;
    Button cancel;

    /**
     * Builds the form with no item uuid or date, so saving generates a new uuid. An itemName of ""
     * prefills an empty name.
     */
    public static MedkitItemDetailFragment newInstance(String medkitUuid, String itemName, int mode) {
        Bundle data = new Bundle();
        data.putInt("mode", mode);
        data.putString("medkit_uuid", medkitUuid);
        data.putString("item_name", itemName);
        MedkitItemDetailFragment frg = new MedkitItemDetailFragment();
        frg.setArguments(data);
        return frg;
    }

    public static MedkitItemDetailFragment newAddInstance(String medkitUuid, String itemName) {
        return newInstance(medkitUuid, itemName, ADD_MODE);
    }

    public static MedkitItemDetailFragment newEditInstance(MedkitItem item) {
        Bundle data = new Bundle();
        data.putInt("mode", EDIT_MODE);
        data.putString("medkit_uuid", item.getMedkitUuid());
        data.putString("item_uuid", item.getUuid());
        data.putString("item_name", item.getName());
        // The date is stored as epoch milliseconds only when it exists, so a missing key means no
        // expiry date.
        if (item.getExpirationDate() != null)
            data.putLong("item_expiration_date", item.getExpirationDate().getTime());
        MedkitItemDetailFragment frg = new MedkitItemDetailFragment();
        frg.setArguments(data);
        return frg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a date picked before rotation is not replaced by
        // the original one.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("mode");
            medkitUuid = savedInstanceState.getString("medkit_uuid");
            if (savedInstanceState.containsKey("item_uuid"))
                itemUuid = savedInstanceState.getString("item_uuid");
            if (savedInstanceState.containsKey("item_name"))
                itemName = savedInstanceState.getString("item_name");
            if (savedInstanceState.containsKey("item_expiration_date"))
                expirationDate = new Date(savedInstanceState.getLong("item_expiration_date"));
        }
        else {
            // Requires arguments, so the fragment must come from one of the factory methods.
            mode = getArguments().getInt("mode");
            medkitUuid = getArguments().getString("medkit_uuid");
            if (getArguments().containsKey("item_uuid"))
                itemUuid = getArguments().getString("item_uuid");
            if (getArguments().containsKey("item_name"))
                itemName = getArguments().getString("item_name");
            if (getArguments().containsKey("item_expiration_date"))
                expirationDate = new Date(getArguments().getLong("item_expiration_date"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mode", mode);
        outState.putString("medkit_uuid", medkitUuid);
        if (itemUuid != null)
            outState.putString("item_uuid", itemUuid);
        if (itemName != null)
            outState.putString("item_name", itemName);
        if (expirationDate != null)
            outState.putLong("item_expiration_date", expirationDate.getTime());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (itemName != null)
            name.setText(itemName);

        switch (mode) {
            case ADD_MODE:
                action.setText(getString(R.string.label_add));
                break;
            case EDIT_MODE:
                action.setText(getString(R.string.button_save));
                break;
            case ADD_MODE_NAME:
                action.setText(getString(R.string.label_add));
                break;
        }

        // The watcher is tied to nameInput and clears its error as the user types.
        name.addTextChangedListener(new ErrorClearingWatcher(nameInput));

        if (expirationDate != null)
            shelfLife.setText(DateFormatter.format(expirationDate));

        // The picker opens at the current expiry, or at now if there is none; the chosen date is
        // stored and shown. bindToLifecycle drops a result that arrives after the lifecycle has
        // ended.
        RxView.clicks(shelfLife)
                .compose(this.bindToLifecycle())
                .subscribe(click -> {
                    DateDialogs.pickDate(
                            getFragmentManager(),
                            expirationDate != null ? expirationDate : new Date()
                    ).compose(bindToLifecycle())
                            .subscribe(date -> {
                                expirationDate = date;
                                shelfLife.setText(DateFormatter.format(expirationDate));
                            });
                });

        RxView.clicks(action)
                .compose(this.bindToLifecycle())
                .subscribe(click -> {
                    // validate also gets a callback that focuses the name field. The item is built
                    // and saved only when validate returns true.
                    if (FieldValidator.validate(name, nameInput, () -> name.requestFocus())) {
                        MedkitItem item = new MedkitItem(
                                itemUuid != null ? itemUuid : UUID.randomUUID().toString(),
                                name.getText().toString(),
                                expirationDate,
                                medkitUuid
                        );
                        AppComponents.from(getContext()).save(item);
                        close();
                    }
                });

        RxView.clicks(cancel)
                .compose(this.bindToLifecycle())
                .subscribe(click -> close());
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        // A mode outside the three constants gives an empty title.
        switch (mode) {
            case EDIT_MODE:
                return context.getString(R.string.title_edit_medkit_item);
            case ADD_MODE:
                return context.getString(R.string.title_add_medkit_item);
            case ADD_MODE_NAME:
                return context.getString(R.string.title_add_medkit_item);
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_in_medkit;
    }
}
