/*
 * Collects item ids into a list whose toString renders it as a bare JSON array, so adding 5 then 7
 * yields "[5,7]".
 */
package com.quarovex.saas.repository.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ItemInCityRequest {

    private List<Long> $in = new ArrayList<>();

    public void addToList(Long element) {
        $in.add(element);
    }

    public List<Long> get$in() {
        return $in;
    }

    public void set$in(List<Long> $in) {
        this.$in = $in;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson($in);
    }
}
