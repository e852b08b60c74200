/*
 * Stand-in for the old screens' data layer and its server, neither of which is in the tree. It
 * keeps what the screens send (city requests, feedback, favourites, cart quantities, medkit
 * items) in memory and answers from that state; its store list starts with two stores.
 */
package com.quarovex.saas.repository;

import android.text.TextUtils;

import com.quarovex.saas.repository.model.MedkitItem;
import com.quarovex.saas.repository.model.Store;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public final class Repository {

    private static Repository instance;

    private final List<Store> stores = new ArrayList<>();
    private final List<String> cityRequests = new ArrayList<>();
    private final Set<String> feedbackIds = new HashSet<>();
    private final Set<Long> favorites = new HashSet<>();
    private final Map<Long, Integer> cart = new HashMap<>();
    private final Map<String, MedkitItem> medkit = new LinkedHashMap<>();

    private Repository() {
        stores.add(new Store(1, "ул. Ленина, 1", 1, "+7 (900) 000-00-01", null, "Москва",
                55.7539, 37.6208, true, null, null, null, 1L, 3));
        stores.add(new Store(2, "пр. Мира, 20", 1, "+7 (900) 000-00-02", null, "Москва",
                55.7810, 37.6330, false, null, null, null, 1L, 3));
    }

    public static synchronized Repository getInstance() {
        if (instance == null) instance = new Repository();
        return instance;
    }

    public Observable<Void> sendCityRequest(String city, String email) {
        return Observable.fromCallable(() -> {
            if (TextUtils.isEmpty(city) || TextUtils.isEmpty(email)) {
                throw new IllegalArgumentException("city and email are required");
            }
            synchronized (this) {
                cityRequests.add(city + " " + email);
            }
            return null;
        });
    }

    /**
     * A repeated uuid is the same feedback sent again and is taken once.
     */
    public Observable<Void> sendFeedback(String uuid, int rating, String phone, String comment, long storeId, File photo) {
        return Observable.fromCallable(() -> {
            if (rating < 0 || rating > 5) throw new IllegalArgumentException("rating out of range");
            synchronized (this) {
                feedbackIds.add(uuid);
            }
            return null;
        });
    }

    public Observable<List<Store>> getStores() {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                return new ArrayList<>(stores);
            }
        });
    }

    public Observable<Void> setFavorite(long itemId, boolean favorite) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                if (favorite) favorites.add(itemId);
                else favorites.remove(itemId);
            }
            return null;
        });
    }

    /**
     * A quantity of 0 takes the item out of the cart.
     */
    public Observable<Void> setCartQuantity(long itemId, int quantity) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                if (quantity > 0) cart.put(itemId, quantity);
                else cart.remove(itemId);
            }
            return null;
        });
    }

    public synchronized void save(MedkitItem item) {
        medkit.put(item.getUuid(), item);
    }
}
