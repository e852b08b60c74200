/*
 * A contact with an id, a name and a list of phone numbers, used as a diffable list item.
 * getLetterName derives up to two initials from the name. Items match on id, and their contents
 * match on name.
 */
package com.quarovex.saas.repository.model;

import com.quarovex.saas.ui.adapters.DiffItem;

import java.util.ArrayList;
import java.util.List;

public class Contact implements DiffItem<Contact> {

    private String id;

    private String name;

    private List<String> phones;

    public void addPhone(String phone) {
        // The list is created on the first addPhone, so it stays null until then unless setPhone
        // supplies one.
        if (this.phones == null) {
            this.phones = new ArrayList<>();
        }
        this.phones.add(phone);
    }

    public String getId() {
        return id;
    }

    public String getLetterName() {
        if (this.name != null) {
            // Splits on single spaces and takes the first character of each non-empty word,
            // keeping two at most. "Anna Maria Lopez" gives "AM", " Bob" gives "B", and a null
            // name gives "".
            String arr[] = this.name.split(" ");
            StringBuilder initials = new StringBuilder();

            for (String s : arr) {
                if (!s.isEmpty()) {
                    initials.append(s.charAt(0));
                }
            }
            if (initials.length() > 2) {
                return initials.substring(0, 2);
            }
            return initials.toString();
        }
        return "";
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same list as getPhones, including null before any phone is added.
     */
    public List<String> getPhone() {
        return phones;
    }

    public List<String> getPhones() {
        return phones;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(List<String> phones) {
        this.phones = phones;
    }

    @Override
    public boolean areItemsTheSame(Contact newItem) {
        // Calls equals on this item's id, so this id must be non-null; areContentsTheSame needs a
        // non-null name in the same way.
        return this.id.equals(newItem.id);
    }

    @Override
    public boolean areContentsTheSame(Contact newItem) {
        return this.name.equals(newItem.name);
    }

    @Override
    public Object getPayload(Contact newItem) {
        return null;
    }
}
