/*
 * Builds and fills the insert statement for one of twenty-two Room entity tables, chosen once by
 * the kind passed to the constructor. Room's EntityInsertionAdapter asks createQuery for the SQL
 * text and then calls bind once per entity to fill its placeholders. The two switches must
 * therefore agree case for case: the same kind picks both the column list and the entity class the
 * value is cast to. Every table except viewed_advices and viewed_features uses INSERT OR REPLACE,
 * so a row whose key already exists is overwritten; those two use INSERT OR IGNORE and keep the
 * existing row.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.valueobject.Address;
import com.quarovex.data.valueobject.AdviceViewed;
import com.quarovex.data.valueobject.AnimatedHomeButton;
import com.quarovex.data.valueobject.CartItem;
import com.quarovex.data.valueobject.ChosenStore;
import com.quarovex.data.valueobject.City;
import com.quarovex.data.valueobject.CityHistory;
import com.quarovex.data.valueobject.ClosedCartWarning;
import com.quarovex.data.valueobject.FavoriteItem;
import com.quarovex.data.valueobject.FeatureViewed;
import com.quarovex.data.valueobject.HomeButton;
import com.quarovex.data.valueobject.ItemChatted;
import com.quarovex.data.valueobject.LastSuccess;
import com.quarovex.data.valueobject.LastViewedFeature;
import com.quarovex.data.valueobject.LastViewedItem;
import com.quarovex.data.valueobject.Notification;
import com.quarovex.data.valueobject.Parameter;
import com.quarovex.data.valueobject.PushToken;
import com.quarovex.data.valueobject.RemoteKey;
import com.quarovex.data.valueobject.Thanks;
import com.quarovex.data.valueobject.ViewedThanks;
import com.quarovex.data.valueobject.WantsEmail;

/**
 * One instance serves one table for its whole life, because kind is final and read by both
 * createQuery and bind.
 */
public final class RoomEntityInsertAdapter extends EntityInsertionAdapter {
  // Selects which entity type and table this adapter inserts.
  public final int kind;

  /**
   * Kinds 0 to 20 each get their own table, while 21 and any other value, negative ones included,
   * fall to the default viewed_thanks statement and the ViewedThanks cast.
   */
  public RoomEntityInsertAdapter(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    // The column order in each string fixes the 1-based indexes that bind uses for the same kind,
    // so moving a column here without the matching change in bind writes values into the wrong
    // columns.
    switch (kind) {
      case 0: return "INSERT OR REPLACE INTO `addresses` (`id`,`name`,`description`,`latitude`,`longitude`,`is_home`,`is_work`,`address`) VALUES (?,?,?,?,?,?,?,?)";
      case 1: return "INSERT OR IGNORE INTO `viewed_advices` (`id`) VALUES (?)";
      case 2: return "INSERT OR IGNORE INTO `viewed_features` (`id`) VALUES (?)";
      case 3: return "INSERT OR REPLACE INTO `last_viewed_feature` (`pid`,`id`) VALUES (?,?)";
      case 4: return "INSERT OR REPLACE INTO `animated_home_button` (`home_button_id`,`badge`) VALUES (?,?)";
      case 5: return "INSERT OR REPLACE INTO `items_chatted` (`item_id`,`created_at`) VALUES (?,?)";
      case 6: return "INSERT OR REPLACE INTO `home_buttons` (`id`,`name`,`badge`,`image_url`,`link_url`,`sort`,`need_badge_animation`) VALUES (?,?,?,?,?,?,?)";
      case 7: return "INSERT OR REPLACE INTO `current_city` (`pid`,`id`,`name`,`code`,`has_metro`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?)";
      case 8: return "INSERT OR REPLACE INTO `city_history` (`id`,`saved_at`) VALUES (?,?)";
      case 9: return "INSERT OR REPLACE INTO `wants_email` (`wants_email`,`id`) VALUES (?,?)";
      case 10: return "INSERT OR REPLACE INTO `last_success` (`tag`,`extra_params`,`timestamp`) VALUES (?,?,?)";
      case 11: return "INSERT OR REPLACE INTO `remote_keys` (`tag`,`nextKey`) VALUES (?,?)";
      case 12: return "INSERT OR REPLACE INTO `cart_items` (`item_id`,`quantity`,`is_checked`,`is_synced`,`created_at`) VALUES (?,?,?,?,?)";
      case 13: return "INSERT OR REPLACE INTO `favorite_items` (`item_id`,`version`,`is_deleted`) VALUES (?,?,?)";
      case 14: return "INSERT OR REPLACE INTO `last_viewed_items` (`item_id`,`created_at`) VALUES (?,?)";
      case 15: return "INSERT OR REPLACE INTO `closed_cart_warnings` (`code`) VALUES (?)";
      case 16: return "INSERT OR REPLACE INTO `notifications` (`notification_id`,`title`,`body`,`deeplink`,`created_at`) VALUES (?,?,?,?,?)";
      case 17: return "INSERT OR REPLACE INTO `parameters` (`parameter_key`,`parameter_value`,`id`,`name`,`is_deleted`,`version`,`sort`) VALUES (?,?,?,?,?,?,?)";
      case 18: return "INSERT OR REPLACE INTO `push_token` (`token`,`vendor_id`) VALUES (?,?)";
      case 19: return "INSERT OR REPLACE INTO `chosen_store` (`store_id`,`id`) VALUES (?,?)";
      case 20: return "INSERT OR REPLACE INTO `thanks` (`id`,`name`,`image_url`,`link_url`,`share_text`,`sort`,`rating`,`is_viewed`) VALUES (?,?,?,?,?,?,?,?)";
      // Reached for kind 21 and for any kind outside 0 to 20.
      default: return "INSERT OR REPLACE INTO `viewed_thanks` (`thanks_id`) VALUES (?)";
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object value) {
    // SQLite has no boolean type, so each boolean field is turned into this 0 or 1 and bound as a
    // long; the variable is reused for every flag within a case.
    int flag;
    // The value must be an instance of the entity class paired with kind, because each case casts
    // it and a mismatch throws ClassCastException before anything is bound.
    switch (kind) {
      case 0: {
        Address entity = (Address) value;
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
        // Only description and address are null-checked in this case; a null description is stored
        // as SQL NULL and a non-null one as text.
        if (entity.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getDescription());
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        // A home address binds is_home as 1 and is_work as 0, and the reverse holds for a work
        // address.
        flag = entity.isHome() ? 1 : 0;
        stmt.bindLong(6, flag);
        flag = entity.isWork() ? 1 : 0;
        stmt.bindLong(7, flag);
        if (entity.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getAddress());
        }
        break;
      }
      case 1: {
        AdviceViewed entity = (AdviceViewed) value;
        stmt.bindLong(1, entity.getId());
        break;
      }
      case 2: {
        FeatureViewed entity = (FeatureViewed) value;
        stmt.bindLong(1, entity.getId());
        break;
      }
      case 3: {
        LastViewedFeature entity = (LastViewedFeature) value;
        // pid comes first because the query lists it before id.
        stmt.bindLong(1, entity.getPid());
        stmt.bindLong(2, entity.getId());
        break;
      }
      case 4: {
        AnimatedHomeButton entity = (AnimatedHomeButton) value;
        stmt.bindLong(1, entity.getHomeButtonId());
        // Only the badge is nullable here, and a null badge is stored as NULL.
        if (entity.getBadge() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getBadge());
        }
        break;
      }
      case 5: {
        ItemChatted entity = (ItemChatted) value;
        stmt.bindLong(1, entity.getItemId());
        stmt.bindLong(2, entity.getCreatedAt());
        break;
      }
      case 6: {
        HomeButton entity = (HomeButton) value;
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
        // badge is the only nullable text in this row, so name, image_url and link_url are bound
        // directly.
        if (entity.getBadge() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getBadge());
        }
        stmt.bindString(4, entity.getImageUrl());
        stmt.bindString(5, entity.getLinkUrl());
        stmt.bindLong(6, entity.getSort());
        // true binds 1 and false binds 0 for need_badge_animation.
        flag = entity.getNeedBadgeAnimation() ? 1 : 0;
        stmt.bindLong(7, flag);
        break;
      }
      case 7: {
        City entity = (City) value;
        stmt.bindLong(1, entity.getPid());
        stmt.bindLong(2, entity.getId());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getCode());
        flag = entity.getHasMetro() ? 1 : 0;
        stmt.bindLong(5, flag);
        // Latitude and longitude are boxed, so each is tested for null and bound as NULL, or else
        // unboxed and bound as a double.
        if (entity.getLatitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, entity.getLongitude());
        }
        break;
      }
      case 8: {
        CityHistory entity = (CityHistory) value;
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSavedAt());
        break;
      }
      case 9: {
        WantsEmail entity = (WantsEmail) value;
        // The query lists wants_email before id, so the flag goes to index 1 and the id to index
        // 2.
        flag = entity.isWantsEmail() ? 1 : 0;
        stmt.bindLong(1, flag);
        stmt.bindLong(2, entity.getId());
        break;
      }
      case 10: {
        LastSuccess entity = (LastSuccess) value;
        // tag and extraParams are bound with no null check, while timestamp is a long.
        stmt.bindString(1, entity.getTag());
        stmt.bindString(2, entity.getExtraParams());
        stmt.bindLong(3, entity.getTimestamp());
        break;
      }
      case 11: {
        RemoteKey entity = (RemoteKey) value;
        stmt.bindString(1, entity.getTag());
        // A null next key is stored as NULL.
        if (entity.getNextKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getNextKey());
        }
        break;
      }
      case 12: {
        CartItem entity = (CartItem) value;
        stmt.bindLong(1, entity.getItemId());
        stmt.bindLong(2, entity.getQuantity());
        // is_checked and is_synced are each stored as 0 or 1 in their own column, reusing the same
        // flag variable.
        flag = entity.isChecked() ? 1 : 0;
        stmt.bindLong(3, flag);
        flag = entity.isSynced() ? 1 : 0;
        stmt.bindLong(4, flag);
        stmt.bindLong(5, entity.getCreatedAt());
        break;
      }
      case 13: {
        FavoriteItem entity = (FavoriteItem) value;
        stmt.bindLong(1, entity.getItemId());
        // A null version is stored as NULL rather than as a number.
        if (entity.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getVersion());
        }
        // The deleted flag is stored as 0 or 1 whatever the version is.
        flag = entity.isDeleted() ? 1 : 0;
        stmt.bindLong(3, flag);
        break;
      }
      case 14: {
        LastViewedItem entity = (LastViewedItem) value;
        stmt.bindLong(1, entity.getItemId());
        stmt.bindLong(2, entity.getCreatedAt());
        break;
      }
      case 15: {
        ClosedCartWarning entity = (ClosedCartWarning) value;
        // The code is the only column and is bound as text with no null check.
        stmt.bindString(1, entity.getCode());
        break;
      }
      case 16: {
        Notification entity = (Notification) value;
        stmt.bindLong(1, entity.getNotificationId());
        // title, body and deeplink are each nullable and stored as NULL when missing, while
        // notification_id and created_at are always bound as longs.
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getBody());
        }
        if (entity.getDeeplink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDeeplink());
        }
        stmt.bindLong(5, entity.getCreatedAt());
        break;
      }
      case 17: {
        Parameter entity = (Parameter) value;
        // Key, value, name, version and sort are all null-checked, so only id and the deleted flag
        // are certain to be non-null.
        if (entity.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getKey());
        }
        if (entity.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getValue());
        }
        stmt.bindLong(3, entity.getId());
        if (entity.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getName());
        }
        flag = entity.isDeleted() ? 1 : 0;
        stmt.bindLong(5, flag);
        if (entity.getVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getVersion());
        }
        if (entity.getSort() == null) {
          stmt.bindNull(7);
        } else {
          // Sort is unboxed to an int and widened to a long for binding; for example, a sort of 5
          // binds as 5.
          stmt.bindLong(7, entity.getSort().intValue());
        }
        break;
      }
      case 18: {
        PushToken entity = (PushToken) value;
        // The token is bound as text with no null check, while the vendor id may be NULL.
        stmt.bindString(1, entity.getToken());
        if (entity.getVendorId() == null) {
          stmt.bindNull(2);
        } else {
          // A non-null vendor id is unboxed through intValue and then widened to a long.
          stmt.bindLong(2, entity.getVendorId().intValue());
        }
        break;
      }
      case 19: {
        ChosenStore entity = (ChosenStore) value;
        // Both columns are longs, bound in the order store_id then id.
        stmt.bindLong(1, entity.getStoreId());
        stmt.bindLong(2, entity.getId());
        break;
      }
      case 20: {
        Thanks entity = (Thanks) value;
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getImageUrl());
        if (entity.getLinkUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getLinkUrl());
        }
        if (entity.getShareText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getShareText());
        }
        stmt.bindLong(6, entity.getSort());
        // A null rating is stored as NULL; otherwise it is unboxed and bound as a double.
        if (entity.getRating() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, entity.getRating());
        }
        // isViewed returns a Boolean with three states, so null maps to NULL, true to 1 and false
        // to 0, and the Integer keeps the null case apart from 0.
        final Integer viewed;
        if (entity.isViewed() == null) {
          viewed = null;
        } else {
          viewed = entity.isViewed() ? 1 : 0;
        }
        if (viewed == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, viewed.intValue());
        }
        break;
      }
      default: {
        // Binds only the thanks id, matching the single placeholder of the default query.
        ViewedThanks entity = (ViewedThanks) value;
        stmt.bindLong(1, entity.getThanksId());
        break;
      }
    }
  }
}
