/*
 * Declares the cart and favourites calls as a Room @Dao interface; the SQL and its execution live
 * in the implementing class, so these signatures only fix what each call takes and returns.
 */
package app.dao;

import androidx.room.Dao;

import com.quarovex.data.valueobject.CartItem;
import com.quarovex.data.valueobject.ClosedCartWarning;
import com.quarovex.data.valueobject.FavoriteItem;
import com.quarovex.data.valueobject.LastViewedItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The cart and favourites DAO (cart_items, favorite_items); CartDao is its Room implementation.
 */
@Dao
public interface ItemsDao {
    int getTotalQuantity();

    List<CartItem> getCartItems();

    /**
     * Boxed Integer, unlike the int counts, so the result may be null and must be checked before
     * unboxing.
     */
    Integer getQuantityByItemId(long id);

    int getCartItemCount();

    Flow observeCheckedCartItems();

    Long getMaxFavoriteVersion();

    List<FavoriteItem> getFavoritesPendingVersion();

    List<CartItem> getUnsyncedCartItems();

    /**
     * Boxed Boolean, as is getCheckedActiveItem, so unboxing an unchecked null result throws
     * NullPointerException.
     */
    Boolean isFavoriteActive(long id);

    void updateCartItem(long id, int quantity, boolean checked);

    void insertCartItems(List<?> entities);

    Flow observeCartItems();

    Flow observeFavoriteItems();

    void updateChecked(boolean checked, long id);

    void updateAllChecked(boolean checked);
    void deleteAllCartItems();

    void deleteAllFavorites();

    Boolean getCheckedActiveItem(long id);

    List<Long> getCheckedActiveItemIds();

    void clearCheckedActiveItems();

    void clearCartItems();

    /**
     * Two insert overloads; the argument's static type decides which one runs.
     */
    void insert(ClosedCartWarning warning);

    void insert(LastViewedItem item);
}
