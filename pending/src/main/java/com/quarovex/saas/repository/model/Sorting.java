/*
 * Lists the sort choices, each pairing a field key and a direction with a title string resource;
 * RELEVANCE carries null for both key and direction.
 */
package com.quarovex.saas.repository.model;

import android.content.Context;

import com.quarovex.saas.ma.R;

public enum Sorting {

    RELEVANCE(null, null, R.string.sort_relevance),
    NAME_ASC("name", "asc", R.string.sort_name_asc),
    NAME_DESC("name", "desc", R.string.sort_name_desc),
    PRICE_ASC("price", "asc", R.string.sort_price_asc),
    PRICE_DESC("price", "desc", R.string.sort_price_desc);

    private String key;

    private String direction;

    private int titleResId;

    Sorting(String key, String direction, int titleResId) {
        this.key = key;
        this.direction = direction;
        this.titleResId = titleResId;
    }

    public String getDirection() {
        return direction;
    }

    public String getKey() {
        return key;
    }

    /**
     * Resolves the title through the given context, so the text comes from that context's
     * resources.
     */
    public CharSequence getTitle(Context context) {
        return context.getText(titleResId);
    }
}
