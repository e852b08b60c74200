/*
 * Shows contacts as selectable rows, each with a name, an icon text and a check box, on top of
 * SelectableSection. The base class drives view creation and binding through onCreateViewHolder,
 * onBindViewHolder and onBindChecked, which cast and forward to the overridable createViewHolder,
 * bindContact and bindChecked. A tap anywhere on a row reaches onClick through the holder stored
 * as that row's tag. The holder's position is then looked up, and the contact at that position is
 * passed to onItemClick. Replacing the items through setItems also unchecks every row.
 */
package com.quarovex.saas.share_app;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Contact;
import com.quarovex.saas.ui.sectionedadapter.SectionItem;
import com.quarovex.saas.ui.sectionedadapter.SelectableSection;

import java.util.List;

public class ContactSection extends SelectableSection implements
        View.OnClickListener {

    public ContactSection(Listener listener) {
        super(listener);
    }

    @Override
    public void setItems(final List items) {
        super.setItems(items);
        // new items start unchecked
        setAllChecked(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact;
    }

    @Override protected RecyclerView.ViewHolder onCreateViewHolder(View v) {
        return createViewHolder(v);
    }

    @Override protected void onBindViewHolder(RecyclerView.ViewHolder h, SectionItem item, int position,
                                              boolean checked, List payloads) {
        bindContact((ViewHolder) h, (Contact) item, position, checked, payloads);
    }

    /**
     * Updates only the check box and leaves the name and icon as they were last bound.
     */
    @Override protected void onBindChecked(RecyclerView.ViewHolder h, boolean checked) {
        bindChecked((ViewHolder) h, checked);
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a ViewHolder by its constructor are handled; a missing or
        // different tag is ignored.
        if (!(v.getTag() instanceof ViewHolder)) return;
        int position = getItemPosition((ViewHolder) v.getTag());
        // -1 is taken to mean this holder has no position in the section, so the click is dropped
        // instead of reading a bad index.
        if (position == -1) {
            return;
        }
        onItemClick((Contact) getItem(position));
    }

    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v, this);
    }

    protected void bindChecked(ViewHolder holder, boolean checked) {
        holder.checkBox.setChecked(checked);
    }

    protected void bindContact(ViewHolder holder, Contact contact, int position, boolean checked, List<Object> payloads) {
        holder.contactName.setText(contact.getName());
        holder.contactIcon.setText(contact.getLetterName());
        holder.checkBox.setChecked(checked);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contact_name) TextView contactName;
        @BindView(R.id.contact_icon) TextView contactIcon;
        @BindView(R.id.checkBox) CheckBox checkBox;

        public ViewHolder(@NonNull View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tag lets the one shared listener, this section, work out which holder's row was
            // tapped.
            itemView.setTag(this);
            itemView.setOnClickListener(listener);
        }
    }
}
