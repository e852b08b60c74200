/*
 * Binds Client, RemoteMeta or Order objects to the INSERT statement that createQuery returns for
 * the same kind, as Room's EntityInsertionAdapter. Room builds the statement from createQuery and
 * calls bind for each inserted entity. For that reason, the placeholder order in each SQL string
 * must match the bind indexes in the branch of the same kind. Fields that need conversion are
 * turned into text by converters held by the owning DAO, which is why the owner is passed in.
 * Nullable values bind SQL NULL, and booleans bind 1 or 0.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.valueobject.AdditionalInfo;
import com.quarovex.data.valueobject.Barcode;
import com.quarovex.data.valueobject.Client;
import com.quarovex.data.valueobject.Order;
import com.quarovex.data.valueobject.OrderActions;
import com.quarovex.data.valueobject.OrderInfo;
import com.quarovex.data.valueobject.OrderStatus;
import com.quarovex.data.valueobject.RemoteMeta;

/**
 * One insertion adapter that serves three tables, chosen by kind: 0 is client, 1 is remote_metas,
 * and any other value is orders. The owner must match the kind: ClientDao for 0, RemoteMetaDao for
 * 1, OrderDao otherwise. A mismatched owner fails with ClassCastException only when bind
 * runs.
 */
public final class MultiEntityInsertAdapter extends EntityInsertionAdapter {
    /**
     * Fixed at construction; bind and createQuery switch on the same value, so one instance always
     * pairs one entity type with one SQL string.
     */
    public final int kind;
    public final Object owner;

    public MultiEntityInsertAdapter(Object owner, RoomDatabase __db, int kind) {
        super(__db);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // Every case ends in return, so no branch falls through into the next.
        switch (this.kind) {
            case 0:
                // An entity of another type throws ClassCastException here, before anything is
                // bound.
                Client client = (Client) entity;
                // Index 1 is id; indexes 2 to 7 follow the column list of the client INSERT in
                // createQuery.
                supportSQLiteStatement.bindLong(1, client.getId());
                if (client.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, client.getName());
                }
                if (client.getProfileName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, client.getProfileName());
                }
                if (client.getPhone() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, client.getPhone());
                }
                if (client.getProfileEmail() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, client.getProfileEmail());
                }
                if (client.getNotificationEmail() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, client.getNotificationEmail());
                }
                // A null auth list skips the converter, and a null result from the converter also
                // ends up as NULL in auth_list.
                String json = client.getAuthList() == null ? null : ((ClientDao) this.owner).authListConverter.listToJson(client.getAuthList());
                if (json == null) {
                    supportSQLiteStatement.bindNull(7);
                    return;
                } else {
                    supportSQLiteStatement.bindString(7, json);
                    return;
                }
            case 1:
                RemoteMeta entity2 = (RemoteMeta) entity;
                // The tag and the converted meta are bound with bindString and no null check.
                supportSQLiteStatement.bindString(1, entity2.getTag());
                supportSQLiteStatement.bindString(2, ((RemoteMetaDao) this.owner).metaConverter.toJson3(entity2.getMeta()));
                return;
            default:
                Order entity3 = (Order) entity;
                // pid is wrapped in nullif(?, 0) in the orders INSERT, so a pid of 0 is stored as
                // NULL; for an integer primary key SQLite then assigns one.
                supportSQLiteStatement.bindLong(1, entity3.getPid());
                supportSQLiteStatement.bindLong(2, entity3.getId());
                if (entity3.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, entity3.getTitle());
                }
                if (entity3.getDisplayNumber() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, entity3.getDisplayNumber());
                }
                // Unlike the title, the speech text is passed to the converter unchecked, and only
                // the converter's result is null-checked.
                String fromStringList = ((OrderDao) this.owner).stringListConverter.toJson(entity3.getSpeechText());
                if (fromStringList == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, fromStringList);
                }
                // Store and items are always converted and bound as strings, with no NULL branch.
                supportSQLiteStatement.bindString(6, ((OrderDao) this.owner).storeConverter.toJson(entity3.getStore()));
                // creationDate is boxed, so a missing date becomes NULL rather than 0.
                if (entity3.getCreationDate() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, entity3.getCreationDate().longValue());
                }
                supportSQLiteStatement.bindDouble(8, entity3.getAmount());
                supportSQLiteStatement.bindLong(9, entity3.getSkuQuantity());
                if (entity3.getLinkUrl() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, entity3.getLinkUrl());
                }
                supportSQLiteStatement.bindString(11, ((OrderDao) this.owner).itemsConverter.toJson2(entity3.getItems()));
                String fromStringList2 = ((OrderDao) this.owner).warningConverter.warningsToString(entity3.getWarnings());
                if (fromStringList2 == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, fromStringList2);
                }
                supportSQLiteStatement.bindString(13, entity3.getType());
                // Status has no null check, so every Order must carry one; its name, color and
                // isOver fill indexes 14 to 16.
                OrderStatus status = entity3.getStatus();
                supportSQLiteStatement.bindString(14, status.getName());
                supportSQLiteStatement.bindString(15, status.getColor());
                // Booleans are stored as integers, true as 1 and false as 0.
                supportSQLiteStatement.bindLong(16, status.isOver() ? 1L : 0L);
                AdditionalInfo additionalInfo = status.getAdditionalInfo();
                if (additionalInfo != null) {
                    if (additionalInfo.getText() == null) {
                        supportSQLiteStatement.bindNull(17);
                    } else {
                        supportSQLiteStatement.bindString(17, additionalInfo.getText());
                    }
                    if (additionalInfo.getHighlightedText() == null) {
                        supportSQLiteStatement.bindNull(18);
                    } else {
                        supportSQLiteStatement.bindString(18, additionalInfo.getHighlightedText());
                    }
                } else {
                    // An absent nested object binds NULL to each of its columns, so every
                    // placeholder still receives a value.
                    supportSQLiteStatement.bindNull(17);
                    supportSQLiteStatement.bindNull(18);
                }
                OrderActions actions = entity3.getActions();
                if (actions != null) {
                    // Indexes 19 to 29 match actns_complete through actns_track in createQuery's
                    // column order.
                    supportSQLiteStatement.bindLong(19, actions.getComplete() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(20, actions.getConfirm() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(21, actions.getCancel() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(22, actions.getChangeStore() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(23, actions.getRepeat() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(24, actions.getShareApp() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(25, actions.getRate() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(26, actions.getExtendWait() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(27, actions.getDelete() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(28, actions.getBrief() ? 1L : 0L);
                    supportSQLiteStatement.bindLong(29, actions.getTrack() ? 1L : 0L);
                } else {
                    // With no actions, all eleven action columns become NULL rather than 0, so "no
                    // actions" stays distinct from "all false".
                    supportSQLiteStatement.bindNull(19);
                    supportSQLiteStatement.bindNull(20);
                    supportSQLiteStatement.bindNull(21);
                    supportSQLiteStatement.bindNull(22);
                    supportSQLiteStatement.bindNull(23);
                    supportSQLiteStatement.bindNull(24);
                    supportSQLiteStatement.bindNull(25);
                    supportSQLiteStatement.bindNull(26);
                    supportSQLiteStatement.bindNull(27);
                    supportSQLiteStatement.bindNull(28);
                    supportSQLiteStatement.bindNull(29);
                }
                // Info title and text go to indexes 30 and 31, each null-checked separately.
                OrderInfo info = entity3.getInfo();
                if (info != null) {
                    if (info.getTitle() == null) {
                        supportSQLiteStatement.bindNull(30);
                    } else {
                        supportSQLiteStatement.bindString(30, info.getTitle());
                    }
                    if (info.getText() == null) {
                        supportSQLiteStatement.bindNull(31);
                    } else {
                        supportSQLiteStatement.bindString(31, info.getText());
                    }
                } else {
                    supportSQLiteStatement.bindNull(30);
                    supportSQLiteStatement.bindNull(31);
                }
                Barcode barcode = entity3.getBarcode();
                if (barcode != null) {
                    // Barcode type and text go to indexes 32 and 33 without null checks once a
                    // barcode is present.
                    supportSQLiteStatement.bindString(32, barcode.getType());
                    supportSQLiteStatement.bindString(33, barcode.getText());
                    return;
                } else {
                    supportSQLiteStatement.bindNull(32);
                    supportSQLiteStatement.bindNull(33);
                    return;
                }
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // OR REPLACE: inserting a client whose key already exists replaces the old row
                // instead of failing.
                return "INSERT OR REPLACE INTO `client` (`id`,`name`,`profile_name`,`phone`,`profile_email`,`notification_email`,`auth_list`) VALUES (?,?,?,?,?,?,?)";
            case 1:
                // OR REPLACE, as for client, so writing an existing tag replaces its meta.
                return "INSERT OR REPLACE INTO `remote_metas` (`tag`,`meta`) VALUES (?,?)";
            default:
                // OR ABORT: a conflicting order fails the statement with a constraint error. The
                // 33 placeholders map one to one onto the default branch of bind.
                return "INSERT OR ABORT INTO `orders` (`pid`,`id`,`title`,`display_number`,`speech_texts`,`store`,`creation_date`,`amount`,`sku_quantity`,`link_url`,`items`,`warnings`,`type`,`stts_name`,`stts_color`,`stts_isOver`,`stts_add_i_text`,`stts_add_i_highlightedText`,`actns_complete`,`actns_confirm`,`actns_cancel`,`actns_change_store`,`actns_repeat`,`actns_share_app`,`actns_rate`,`actns_extend_wait`,`actns_delete`,`actns_brief`,`actns_track`,`info_title`,`info_text`,`barcode_type`,`barcode_text`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
