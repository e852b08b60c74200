/*
 * Holds one catalogue item as Gson decodes it from JSON, with each server key bound to a field
 * through @SerializedName, plus two local fields for cart quantity and favourite state. Boxed
 * fields stay null when a key is missing. A few getters turn that null into a neutral value:
 * availables, availability, stores quantity and the first image. The other getters hand the null
 * on to callers. List diffing identifies items by id alone, and getPriceString builds display text
 * from the availability flag, the price, string resources and the app mode read from AppConfig.
 * The Syncable methods here return constant values rather than reading fields.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;
import android.content.Context;
import android.text.SpannableStringBuilder;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.config.AppConfig;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.data.db.sync.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

import java.util.List;

/**
 * Usable in adapters through DiffItem and in sync code through Syncable; the public no-argument
 * constructor lets Gson create instances so the field initialisers below still apply.
 */
public class ItemOnline implements DiffItem<ItemOnline>, Syncable {

    @SerializedName("actmatter_code")
    private String actmatterCode;

    @SerializedName("actmatter_id")
    private Long actmatterId;

    /**
     * Boxed so an absent key stays null; read it through getAvailables, which maps null to 0.
     */
    @SerializedName("availables")
    private Integer availables;

    @SerializedName("brand_code")
    private String brandCode;

    @SerializedName("brand_id")
    private Integer brandId;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("city_id")
    private Integer cityId;

    @SerializedName("code")
    private String code;

    @SerializedName("detail_descr")
    private String detailDescr;

    /**
     * Primitive, so a missing or null key leaves 0.0 rather than null.
     */
    @SerializedName("discount_percent")
    private double discountPercent;

    @SerializedName("group_code")
    private String groupCode;

    @SerializedName("group_id")
    private Integer groupId;

    @SerializedName("group_name")
    private String groupName;

    /**
     * Primitive key used by areItemsTheSame; it is 0 when the JSON omits it.
     */
    @SerializedName("id")
    private long id;

    /**
     * Server image URLs; getDetailImageUrl uses only the first entry.
     */
    @SerializedName("images")
    private List<String> images = null;

    /**
     * Null when the key is absent; isAvailable() and getPriceString both treat null as not
     * available.
     */
    @SerializedName("is_available")
    private Boolean isAvailable;

    /**
     * Primitive, so an absent key means false; exposed only through isBaa().
     */
    @SerializedName("is_baa")
    private boolean isBaa;

    @SerializedName("is_basket")
    private Boolean isBasket;

    @SerializedName("is_main")
    private Boolean isMain;

    @SerializedName("name")
    private String name;

    @SerializedName("other_cities")
    private List<OtherCityItem> otherCities = null;

    @SerializedName("price")
    private Double price;

    @SerializedName("props")
    private List<PropertyItem> props = null;

    @SerializedName("rel_items")
    private List<RelItem> relItems = null;

    @SerializedName("specials")
    private List<Object> specials = null;

    @SerializedName("stores")
    private List<StoreItem> stores = null;

    @SerializedName("stores_quantity")
    private Integer storesQuantity;

    @SerializedName("symptoms")
    private List<Object> symptoms = null;

    @SerializedName("trade_brand_code")
    private String tradeBrandCode;

    @SerializedName("trade_brand_id")
    private Long tradeBrandId;

    @SerializedName("trade_brand_name")
    private String tradeBrandName;

    @SerializedName("trade_brand_reviews")
    private List<Object> tradeBrandReviews = null;

    /**
     * Not annotated, so Gson matches these by their Java field names; unless set by callers or
     * present in the JSON they start at 0 and false.
     */
    private int quantityInCart = 0;
    private boolean isFavorite = false;

    public ItemOnline() {
    }

    @Override
    public boolean areItemsTheSame(ItemOnline newItem) {
        // Identity for diffing is the primitive id only, so two items that both lack an id (both
        // 0) count as the same item.
        return id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(ItemOnline newItem) {
        return false;
    }

    @Override
    public Object getPayload(ItemOnline newItem) {
        // Passes the whole new item as the change payload rather than a field-level delta.
        return newItem;
    }

    @Override
    public Long getVersion() {
        return 0L;
    }

    @Override
    public ContentValues toContentValues() {
        return null;
    }

    public Object getActmatterCode() {
        return actmatterCode;
    }

    public void setActmatterCode(String actmatterCode) {
        this.actmatterCode = actmatterCode;
    }

    public Object getActmatterId() {
        return actmatterId;
    }

    public void setActmatterId(Long actmatterId) {
        this.actmatterId = actmatterId;
    }

    public int getAvailables() {
        // Maps a missing count to 0, e.g. JSON without "availables" gives 0 instead of failing on
        // unboxing a null.
        return availables == null ? 0 : availables;
    }

    public void setAvailables(Integer availables) {
        this.availables = availables;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetailDescr() {
        return detailDescr;
    }

    public void setDetailDescr(String detailDescr) {
        this.detailDescr = detailDescr;
    }

    public String getDetailImageUrl() {
        // Returns the first URL, or an empty string, never null, when the list is null or empty.
        if (images != null && images.size() > 0)
            return images.get(0);
        return "";
    }

    public double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public Boolean isAvailable() {
        // Wraps null as false, so callers can unbox the result without a null check; getIsBasket
        // and isMain instead return the stored value, which may be null.
        return isAvailable == null ? false : isAvailable;
    }

    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Boolean getIsBasket() {
        return isBasket;
    }

    public void setIsBasket(Boolean isBasket) {
        this.isBasket = isBasket;
    }

    public Boolean isMain() {
        return isMain;
    }

    public void setIsMain(Boolean isMain) {
        this.isMain = isMain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OtherCityItem> getOtherCities() {
        return otherCities;
    }

    public void setOtherCities(List<OtherCityItem> otherCities) {
        this.otherCities = otherCities;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public CharSequence getPriceString(Context context) {
        // The prefix is chosen before the availability check, so AppConfig is consulted on every
        // call, even when the not-available label is returned.
        String prefix = AppConfig.getInstance(context).getMode().equals("STORE") ? "от " : "";
        // Null and false both yield the not-available resource string, with no prefix.
        if (isAvailable == null || !isAvailable)
            return context.getString(R.string.label_not_available);
        // Example: with mode "STORE" and isAvailable true the result is "от " followed by
        // R.string.format_price filled with price; with any other mode it is the formatted price
        // alone.
        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(prefix);
        s.append(context.getString(R.string.format_price, price));
        return s;
    }

    public List<PropertyItem> getProps() {
        return props;
    }

    public void setProps(List<PropertyItem> props) {
        this.props = props;
    }

    /**
     * Cart count kept on the object, starting at 0 and changed through setQuantityInCart.
     */
    public int getQuantityInCart() {
        return quantityInCart;
    }

    public void setQuantityInCart(int quantityInCart) {
        this.quantityInCart = quantityInCart;
    }

    public List<RelItem> getRelItems() {
        return relItems;
    }

    public void setRelItems(List<RelItem> relItems) {
        this.relItems = relItems;
    }

    public List<Object> getSpecials() {
        return specials;
    }

    public void setSpecials(List<Object> specials) {
        this.specials = specials;
    }

    public List<StoreItem> getStores() {
        return stores;
    }

    public void setStores(List<StoreItem> stores) {
        this.stores = stores;
    }

    public Integer getStoresQuantity() {
        // A missing stores_quantity reads as 0.
        return storesQuantity != null ? storesQuantity : 0;
    }

    public void setStoresQuantity(Integer storesQuantity) {
        this.storesQuantity = storesQuantity;
    }

    public List<Object> getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(List<Object> symptoms) {
        this.symptoms = symptoms;
    }

    public String getTradeBrandCode() {
        return tradeBrandCode;
    }

    public void setTradeBrandCode(String tradeBrandCode) {
        this.tradeBrandCode = tradeBrandCode;
    }

    public Object getTradeBrandId() {
        return tradeBrandId;
    }

    public void setTradeBrandId(Long tradeBrandId) {
        this.tradeBrandId = tradeBrandId;
    }

    public Object getTradeBrandName() {
        return tradeBrandName;
    }

    public void setTradeBrandName(String tradeBrandName) {
        this.tradeBrandName = tradeBrandName;
    }

    public List<Object> getTradeBrandReviews() {
        return tradeBrandReviews;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setTradeBrandReviews(List<Object> tradeBrandReviews) {
        this.tradeBrandReviews = tradeBrandReviews;
    }

    public boolean isBaa() {
        return isBaa;
    }
}
