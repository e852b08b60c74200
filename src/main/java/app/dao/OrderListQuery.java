/*
 * Turns the rows of an order query into Order value objects. It runs the query against the
 * database held by OrderDao and builds each Order with that DAO's converters. The kind chosen at
 * construction sets what call returns: either a list of every row, or the first row alone, which
 * is null when the query yields nothing. Each row is read as flat columns plus embedded groups
 * whose column names start with stts_, actns_, info_ and barcode_. Each group becomes a nested
 * object, or null when all of its columns are null. Every call reuses the same RoomSQLiteQuery,
 * and only finalize releases it.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quarovex.data.valueobject.AdditionalInfo;
import com.quarovex.data.valueobject.Barcode;
import com.quarovex.data.valueobject.Order;
import com.quarovex.data.valueobject.OrderActions;
import com.quarovex.data.valueobject.OrderInfo;
import com.quarovex.data.valueobject.OrderStatus;
import com.quarovex.data.valueobject.StoreOfOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A Callable whose call result is an Object. It holds either an ArrayList of Order or a single
 * Order (possibly null), depending on kind, so callers must cast to the shape that matches the
 * kind they passed.
 */
public final class OrderListQuery implements Callable {
    /**
     * The prepared statement, with its bound arguments, run on every call. Because call never
     * releases it, one instance can be called more than once until finalize runs.
     */
    public final RoomSQLiteQuery query;
    // 0 and 1 load every matching order, any other value loads only the first one
    public final int kind;
    /**
     * Gives access to two things: the database that the cursor is opened on, and the converters
     * for speech texts, store, items and warnings. Every row mapping depends on these converters.
     */
    public final OrderDao orderDao;

    /**
     * Only stores its arguments and runs no query, so the database is touched only when call is
     * invoked.
     */
    public OrderListQuery(final OrderDao orderDao, final RoomSQLiteQuery query, final int kind) {
        this.kind = kind;
        this.orderDao = orderDao;
        this.query = query;
    }

    /**
     * Hands the query back to Room through release only when the object is finalized. Callers that
     * reuse the query elsewhere after this object is collected would see it released.
     */
    @Override
    public final void finalize() {
        // All three cases do the same release. The kind makes no difference here; it matters only
        // in call.
        switch (this.kind) {
            case 1: {
                this.query.release();
                return;
            }
            case 0: {
                this.query.release();
                return;
            }
            default: {
                this.query.release();
                return;
            }
        }
    }

    /**
     * Builds the full list for kind 1. It opens a cursor, looks up every column index once, maps
     * each row into an Order and returns the list. It throws if any row's store converts to null,
     * and the cursor is closed on every path.
     */
    private Object loadOrders() {
        // Runs the query on the DAO's database with no cancellation signal.
        final Cursor query = DBUtil.query(this.orderDao.database, this.query, false, null);
        // The finally block closes the cursor whether mapping finishes, hits a missing column, or
        // throws on a null store.
        try {
            // Resolves each column by name before any row is read. If the query's result lacks any
            // of these columns, getColumnIndexOrThrow throws at once and no partial list is built.
            final int pidIndex = CursorUtil.getColumnIndexOrThrow(query, "pid");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int displayNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "display_number");
            final int speechTextsIndex = CursorUtil.getColumnIndexOrThrow(query, "speech_texts");
            final int storeIndex = CursorUtil.getColumnIndexOrThrow(query, "store");
            final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(query, "creation_date");
            final int amountIndex = CursorUtil.getColumnIndexOrThrow(query, "amount");
            final int skuQuantityIndex = CursorUtil.getColumnIndexOrThrow(query, "sku_quantity");
            final int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "link_url");
            final int itemsIndex = CursorUtil.getColumnIndexOrThrow(query, "items");
            final int warningsIndex = CursorUtil.getColumnIndexOrThrow(query, "warnings");
            final int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            final int statusNameIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_name");
            final int statusColorIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_color");
            final int statusIsOverIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_isOver");
            final int statusInfoTextIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_add_i_text");
            final int statusInfoHighlightedTextIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_add_i_highlightedText");
            final int completeIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_complete");
            final int confirmIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_confirm");
            final int cancelIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_cancel");
            final int changeStoreIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_change_store");
            final int repeatIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_repeat");
            final int shareAppIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_share_app");
            final int rateIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_rate");
            final int extendWaitIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_extend_wait");
            final int deleteIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_delete");
            final int briefIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_brief");
            final int trackIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_track");
            final int infoTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "info_title");
            final int infoTextIndex = CursorUtil.getColumnIndexOrThrow(query, "info_text");
            final int barcodeTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "barcode_type");
            final int barcodeTextIndex = CursorUtil.getColumnIndexOrThrow(query, "barcode_text");
            // Sizes the list to the cursor's row count up front, so adding one Order per row never
            // grows the array.
            final ArrayList<Order> list = new ArrayList<Order>(query.getCount());
            // moveToNext starts before the first row. Zero rows skip the loop and yield an empty
            // list, not null.
            while (query.moveToNext()) {
                // pid and id are read as primitive longs with no null check. A NULL in either
                // column comes back as 0.
                final long pid = query.getLong(pidIndex);
                final long id = query.getLong(idIndex);
                String title;
                // Nullable text columns are checked with isNull first, so a SQL NULL stays a Java
                // null rather than whatever getString would give.
                if (query.isNull(titleIndex)) {
                    title = null;
                }
                else {
                    title = query.getString(titleIndex);
                }
                String displayNumber;
                if (query.isNull(displayNumberIndex)) {
                    displayNumber = null;
                }
                else {
                    displayNumber = query.getString(displayNumberIndex);
                }
                String speechTextsValue;
                if (query.isNull(speechTextsIndex)) {
                    speechTextsValue = null;
                }
                else {
                    speechTextsValue = query.getString(speechTextsIndex);
                }
                // The converter receives either null or the raw column text. Its result goes into
                // the Order unchanged, whatever it returns for null.
                final List speechTexts = this.orderDao.stringListConverter.fromJson(speechTextsValue);
                // The store column is passed straight to the converter without an isNull check.
                // Only the converter's result decides whether the row is accepted.
                final StoreOfOrder store = this.orderDao.storeConverter.stringToStore(query.getString(storeIndex));
                // A row is mapped only when the converted store is non-null. Otherwise the throw
                // below ends the whole call and discards any orders already built.
                if (store != null) {
                    Object creationDate;
                    // Held as a boxed Long in an Object so that a NULL date reaches the Order as
                    // null instead of 0. The cast at construction relies on this variable holding
                    // only null or a Long.
                    if (query.isNull(creationDateIndex)) {
                        creationDate = null;
                    }
                    else {
                        creationDate = query.getLong(creationDateIndex);
                    }
                    // Read without null checks. A NULL amount or sku_quantity becomes 0.0 or 0,
                    // the defaults of Android's cursor getters.
                    final double amount = query.getDouble(amountIndex);
                    final int skuQuantity = query.getInt(skuQuantityIndex);
                    String linkUrl;
                    if (query.isNull(linkUrlIndex)) {
                        linkUrl = null;
                    }
                    else {
                        linkUrl = query.getString(linkUrlIndex);
                    }
                    // The items text goes to the converter without an isNull check, unlike
                    // warnings below, which are null-checked first.
                    final List items = this.orderDao.itemsConverter.stringToItems(query.getString(itemsIndex));
                    String warningsValue;
                    if (query.isNull(warningsIndex)) {
                        warningsValue = null;
                    }
                    else {
                        warningsValue = query.getString(warningsIndex);
                    }
                    // Warnings get the same treatment as speech texts: null or the raw text is
                    // handed to the converter, and its result is stored as is.
                    final List warnings = this.orderDao.warningConverter.stringToWarnings(warningsValue);
                    // The status name and colour are read directly. Either one can be null when
                    // its column is NULL, because getString returns null for SQL NULL.
                    final String statusName = query.getString(statusNameIndex);
                    final String statusColor = query.getString(statusColorIndex);
                    AdditionalInfo additionalInfo;
                    // AdditionalInfo is omitted only when both columns are NULL. For example, a
                    // NULL stts_add_i_text with a stts_add_i_highlightedText of "x" gives
                    // AdditionalInfo(null, "x").
                    if (query.isNull(statusInfoTextIndex) && query.isNull(statusInfoHighlightedTextIndex)) {
                        additionalInfo = null;
                    }
                    else {
                        String text;
                        if (query.isNull(statusInfoTextIndex)) {
                            text = null;
                        }
                        else {
                            text = query.getString(statusInfoTextIndex);
                        }
                        String highlightedText;
                        if (query.isNull(statusInfoHighlightedTextIndex)) {
                            highlightedText = null;
                        }
                        else {
                            highlightedText = query.getString(statusInfoHighlightedTextIndex);
                        }
                        additionalInfo = new AdditionalInfo(text, highlightedText);
                    }
                    // The status always exists, even when its additional info is null. stts_isOver
                    // counts as true for any non-zero value, so 1 and 2 both give true, while 0 or
                    // NULL gives false.
                    final OrderStatus orderStatus = new OrderStatus(statusName, statusColor, additionalInfo, query.getInt(statusIsOverIndex) != 0);
                    OrderActions actions;
                    // The actions object is null only when all eleven actns_ columns are NULL. If
                    // even one column holds a value, an object is built with all eleven flags.
                    if (query.isNull(completeIndex) && query.isNull(confirmIndex) && query.isNull(cancelIndex) && query.isNull(changeStoreIndex) && query.isNull(repeatIndex) && query.isNull(shareAppIndex) && query.isNull(rateIndex) && query.isNull(extendWaitIndex) && query.isNull(deleteIndex) && query.isNull(briefIndex) && query.isNull(trackIndex)) {
                        actions = null;
                    }
                    else {
                        // Each flag is true when its column is non-zero. A NULL column reads as 0
                        // and so as false: a row whose only actns_ value is actns_rate = 1 gets
                        // rate true and the other ten flags false.
                        actions = new OrderActions(query.getInt(completeIndex) != 0, query.getInt(confirmIndex) != 0, query.getInt(cancelIndex) != 0, query.getInt(changeStoreIndex) != 0, query.getInt(repeatIndex) != 0, query.getInt(shareAppIndex) != 0, query.getInt(rateIndex) != 0, query.getInt(extendWaitIndex) != 0, query.getInt(deleteIndex) != 0, query.getInt(briefIndex) != 0, query.getInt(trackIndex) != 0);
                    }
                    OrderInfo orderInfo;
                    // OrderInfo follows the same rule as AdditionalInfo: null when both columns
                    // are NULL, otherwise built with whichever of title and text are present, and
                    // null for the other.
                    if (query.isNull(infoTitleIndex) && query.isNull(infoTextIndex)) {
                        orderInfo = null;
                    }
                    else {
                        String infoTitle;
                        if (query.isNull(infoTitleIndex)) {
                            infoTitle = null;
                        }
                        else {
                            infoTitle = query.getString(infoTitleIndex);
                        }
                        String infoText;
                        if (query.isNull(infoTextIndex)) {
                            infoText = null;
                        }
                        else {
                            infoText = query.getString(infoTextIndex);
                        }
                        orderInfo = new OrderInfo(infoTitle, infoText);
                    }
                    Barcode barcode;
                    // The barcode is null only when both its columns are NULL.
                    if (query.isNull(barcodeTypeIndex) && query.isNull(barcodeTextIndex)) {
                        barcode = null;
                    }
                    else {
                        // When only one barcode column is NULL, getString returns null for it, so
                        // the Barcode is built with a null type or a null text.
                        barcode = new Barcode(query.getString(barcodeTypeIndex), query.getString(barcodeTextIndex));
                    }
                    // The constructor takes the status, date, actions, info, barcode and warnings
                    // in this fixed order. Reordering the arguments would swap fields of the same
                    // type without any compile error.
                    final Order order = new Order(pid, id, title, displayNumber, speechTexts, store, orderStatus, (Long)creationDate, amount, skuQuantity, linkUrl, actions, items, orderInfo, barcode, warnings);
                    // The type column is not a constructor argument. It is applied afterwards
                    // through the setter, and a NULL value passes null.
                    order.setType(query.getString(typeIndex));
                    list.add(order);
                }
                else {
                    // Thrown out of the loop, so one bad row fails the entire load. The finally
                    // block still closes the cursor.
                    throw new IllegalStateException("Expected NON-NULL 'com.quarovex.data.valueobject.StoreOfOrder', but it was NULL.");
                }
            }
            // Holds one Order per row, in the order the cursor returned them.
            return list;
        }
        finally {
            // Closing here frees the cursor but not the query, which stays usable for later calls.
            query.close();
        }
    }

    /**
     * Chooses the result shape by kind. Each case opens its own cursor on the same query, so
     * repeated calls re-run the query against the current data.
     */
    @Override
    public final Object call() {
        // Kinds 0 and 1 return a list, while every other value returns a single Order or null.
        switch (this.kind) {
            case 1: {
                // Kind 1 delegates to the shared list mapper.
                return this.loadOrders();
            }
            case 0: {
                // Kind 0 builds its list inline with the same column lookups, null rules,
                // null-store exception and cursor closing as loadOrders. A change to the row
                // mapping has to be made in both places to keep the two kinds consistent.
                final Cursor query = DBUtil.query(this.orderDao.database, this.query, false, null);
                try {
                    final int pidIndex = CursorUtil.getColumnIndexOrThrow(query, "pid");
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                    final int displayNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "display_number");
                    final int speechTextsIndex = CursorUtil.getColumnIndexOrThrow(query, "speech_texts");
                    final int storeIndex = CursorUtil.getColumnIndexOrThrow(query, "store");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(query, "creation_date");
                    final int amountIndex = CursorUtil.getColumnIndexOrThrow(query, "amount");
                    final int skuQuantityIndex = CursorUtil.getColumnIndexOrThrow(query, "sku_quantity");
                    final int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "link_url");
                    final int itemsIndex = CursorUtil.getColumnIndexOrThrow(query, "items");
                    final int warningsIndex = CursorUtil.getColumnIndexOrThrow(query, "warnings");
                    final int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    final int statusNameIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_name");
                    final int statusColorIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_color");
                    final int statusIsOverIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_isOver");
                    final int statusInfoTextIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_add_i_text");
                    final int statusInfoHighlightedTextIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_add_i_highlightedText");
                    final int completeIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_complete");
                    final int confirmIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_confirm");
                    final int cancelIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_cancel");
                    final int changeStoreIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_change_store");
                    final int repeatIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_repeat");
                    final int shareAppIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_share_app");
                    final int rateIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_rate");
                    final int extendWaitIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_extend_wait");
                    final int deleteIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_delete");
                    final int briefIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_brief");
                    final int trackIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_track");
                    final int infoTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "info_title");
                    final int infoTextIndex = CursorUtil.getColumnIndexOrThrow(query, "info_text");
                    final int barcodeTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "barcode_type");
                    final int barcodeTextIndex = CursorUtil.getColumnIndexOrThrow(query, "barcode_text");
                    // As in loadOrders, the list is presized from getCount, and an empty result
                    // gives an empty list.
                    final ArrayList<Order> list = new ArrayList<Order>(query.getCount());
                    while (query.moveToNext()) {
                        final long pid = query.getLong(pidIndex);
                        final long id = query.getLong(idIndex);
                        String title;
                        if (query.isNull(titleIndex)) {
                            title = null;
                        }
                        else {
                            title = query.getString(titleIndex);
                        }
                        String displayNumber;
                        if (query.isNull(displayNumberIndex)) {
                            displayNumber = null;
                        }
                        else {
                            displayNumber = query.getString(displayNumberIndex);
                        }
                        String speechTextsValue;
                        if (query.isNull(speechTextsIndex)) {
                            speechTextsValue = null;
                        }
                        else {
                            speechTextsValue = query.getString(speechTextsIndex);
                        }
                        final List speechTexts = this.orderDao.stringListConverter.fromJson(speechTextsValue);
                        final StoreOfOrder store = this.orderDao.storeConverter.stringToStore(query.getString(storeIndex));
                        // Rows whose store converts to null are rejected here just as in
                        // loadOrders, ending the call with an exception.
                        if (store != null) {
                            Object creationDate;
                            if (query.isNull(creationDateIndex)) {
                                creationDate = null;
                            }
                            else {
                                creationDate = query.getLong(creationDateIndex);
                            }
                            final double amount = query.getDouble(amountIndex);
                            final int skuQuantity = query.getInt(skuQuantityIndex);
                            String linkUrl;
                            if (query.isNull(linkUrlIndex)) {
                                linkUrl = null;
                            }
                            else {
                                linkUrl = query.getString(linkUrlIndex);
                            }
                            final List items = this.orderDao.itemsConverter.stringToItems(query.getString(itemsIndex));
                            String warningsValue;
                            if (query.isNull(warningsIndex)) {
                                warningsValue = null;
                            }
                            else {
                                warningsValue = query.getString(warningsIndex);
                            }
                            final List warnings = this.orderDao.warningConverter.stringToWarnings(warningsValue);
                            final String statusName = query.getString(statusNameIndex);
                            final String statusColor = query.getString(statusColorIndex);
                            AdditionalInfo additionalInfo;
                            if (query.isNull(statusInfoTextIndex) && query.isNull(statusInfoHighlightedTextIndex)) {
                                additionalInfo = null;
                            }
                            else {
                                String text;
                                if (query.isNull(statusInfoTextIndex)) {
                                    text = null;
                                }
                                else {
                                    text = query.getString(statusInfoTextIndex);
                                }
                                String highlightedText;
                                if (query.isNull(statusInfoHighlightedTextIndex)) {
                                    highlightedText = null;
                                }
                                else {
                                    highlightedText = query.getString(statusInfoHighlightedTextIndex);
                                }
                                additionalInfo = new AdditionalInfo(text, highlightedText);
                            }
                            final OrderStatus orderStatus = new OrderStatus(statusName, statusColor, additionalInfo, query.getInt(statusIsOverIndex) != 0);
                            OrderActions actions;
                            if (query.isNull(completeIndex) && query.isNull(confirmIndex) && query.isNull(cancelIndex) && query.isNull(changeStoreIndex) && query.isNull(repeatIndex) && query.isNull(shareAppIndex) && query.isNull(rateIndex) && query.isNull(extendWaitIndex) && query.isNull(deleteIndex) && query.isNull(briefIndex) && query.isNull(trackIndex)) {
                                actions = null;
                            }
                            else {
                                actions = new OrderActions(query.getInt(completeIndex) != 0, query.getInt(confirmIndex) != 0, query.getInt(cancelIndex) != 0, query.getInt(changeStoreIndex) != 0, query.getInt(repeatIndex) != 0, query.getInt(shareAppIndex) != 0, query.getInt(rateIndex) != 0, query.getInt(extendWaitIndex) != 0, query.getInt(deleteIndex) != 0, query.getInt(briefIndex) != 0, query.getInt(trackIndex) != 0);
                            }
                            OrderInfo orderInfo;
                            if (query.isNull(infoTitleIndex) && query.isNull(infoTextIndex)) {
                                orderInfo = null;
                            }
                            else {
                                String infoTitle;
                                if (query.isNull(infoTitleIndex)) {
                                    infoTitle = null;
                                }
                                else {
                                    infoTitle = query.getString(infoTitleIndex);
                                }
                                String infoText;
                                if (query.isNull(infoTextIndex)) {
                                    infoText = null;
                                }
                                else {
                                    infoText = query.getString(infoTextIndex);
                                }
                                orderInfo = new OrderInfo(infoTitle, infoText);
                            }
                            Barcode barcode;
                            if (query.isNull(barcodeTypeIndex) && query.isNull(barcodeTextIndex)) {
                                barcode = null;
                            }
                            else {
                                barcode = new Barcode(query.getString(barcodeTypeIndex), query.getString(barcodeTextIndex));
                            }
                            // Same argument order as the list mapper, with the type set right
                            // after construction.
                            final Order order = new Order(pid, id, title, displayNumber, speechTexts, store, orderStatus, (Long)creationDate, amount, skuQuantity, linkUrl, actions, items, orderInfo, barcode, warnings);
                            order.setType(query.getString(typeIndex));
                            list.add(order);
                        }
                        else {
                            throw new IllegalStateException("Expected NON-NULL 'com.quarovex.data.valueobject.StoreOfOrder', but it was NULL.");
                        }
                    }
                    // Returned only once every row has mapped; an exception leaves no partial
                    // list.
                    return list;
                }
                finally {
                    // Closes the cursor on both the normal and the exception path of kind 0.
                    query.close();
                }
            }
            // Any kind other than 0 or 1 maps only the first row. Rows after the first are never
            // read, even when the query yields several.
            default: {
                final Cursor query = DBUtil.query(this.orderDao.database, this.query, false, null);
                try {
                    final int pidIndex = CursorUtil.getColumnIndexOrThrow(query, "pid");
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                    final int displayNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "display_number");
                    final int speechTextsIndex = CursorUtil.getColumnIndexOrThrow(query, "speech_texts");
                    final int storeIndex = CursorUtil.getColumnIndexOrThrow(query, "store");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(query, "creation_date");
                    final int amountIndex = CursorUtil.getColumnIndexOrThrow(query, "amount");
                    final int skuQuantityIndex = CursorUtil.getColumnIndexOrThrow(query, "sku_quantity");
                    final int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "link_url");
                    final int itemsIndex = CursorUtil.getColumnIndexOrThrow(query, "items");
                    final int warningsIndex = CursorUtil.getColumnIndexOrThrow(query, "warnings");
                    final int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    final int statusNameIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_name");
                    final int statusColorIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_color");
                    final int statusIsOverIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_isOver");
                    final int statusInfoTextIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_add_i_text");
                    final int statusInfoHighlightedTextIndex = CursorUtil.getColumnIndexOrThrow(query, "stts_add_i_highlightedText");
                    final int completeIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_complete");
                    final int confirmIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_confirm");
                    final int cancelIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_cancel");
                    final int changeStoreIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_change_store");
                    final int repeatIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_repeat");
                    final int shareAppIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_share_app");
                    final int rateIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_rate");
                    final int extendWaitIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_extend_wait");
                    final int deleteIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_delete");
                    final int briefIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_brief");
                    final int trackIndex = CursorUtil.getColumnIndexOrThrow(query, "actns_track");
                    final int infoTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "info_title");
                    final int infoTextIndex = CursorUtil.getColumnIndexOrThrow(query, "info_text");
                    final int barcodeTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "barcode_type");
                    final int barcodeTextIndex = CursorUtil.getColumnIndexOrThrow(query, "barcode_text");
                    // Left unassigned until either the first row is mapped or the empty-result
                    // branch sets it to null.
                    Order order;
                    // moveToFirst returns false for an empty result, which sends control to the
                    // null branch instead of mapping a row.
                    if (query.moveToFirst()) {
                        final long pid = query.getLong(pidIndex);
                        final long id = query.getLong(idIndex);
                        String title;
                        if (query.isNull(titleIndex)) {
                            title = null;
                        }
                        else {
                            title = query.getString(titleIndex);
                        }
                        String displayNumber;
                        if (query.isNull(displayNumberIndex)) {
                            displayNumber = null;
                        }
                        else {
                            displayNumber = query.getString(displayNumberIndex);
                        }
                        String speechTextsValue;
                        if (query.isNull(speechTextsIndex)) {
                            speechTextsValue = null;
                        }
                        else {
                            speechTextsValue = query.getString(speechTextsIndex);
                        }
                        final List speechTexts = this.orderDao.stringListConverter.fromJson(speechTextsValue);
                        final StoreOfOrder store = this.orderDao.storeConverter.stringToStore(query.getString(storeIndex));
                        // Even in single-row mode, a null converted store raises an exception
                        // rather than returning null. That keeps "no row" (null) separate from
                        // "bad row" (exception).
                        if (store != null) {
                            Object creationDate;
                            if (query.isNull(creationDateIndex)) {
                                creationDate = null;
                            }
                            else {
                                creationDate = query.getLong(creationDateIndex);
                            }
                            final double amount = query.getDouble(amountIndex);
                            final int skuQuantity = query.getInt(skuQuantityIndex);
                            String linkUrl;
                            if (query.isNull(linkUrlIndex)) {
                                linkUrl = null;
                            }
                            else {
                                linkUrl = query.getString(linkUrlIndex);
                            }
                            final List items = this.orderDao.itemsConverter.stringToItems(query.getString(itemsIndex));
                            String warningsValue;
                            if (query.isNull(warningsIndex)) {
                                warningsValue = null;
                            }
                            else {
                                warningsValue = query.getString(warningsIndex);
                            }
                            final List warnings = this.orderDao.warningConverter.stringToWarnings(warningsValue);
                            final String statusName = query.getString(statusNameIndex);
                            final String statusColor = query.getString(statusColorIndex);
                            AdditionalInfo additionalInfo;
                            if (query.isNull(statusInfoTextIndex) && query.isNull(statusInfoHighlightedTextIndex)) {
                                additionalInfo = null;
                            }
                            else {
                                String text;
                                if (query.isNull(statusInfoTextIndex)) {
                                    text = null;
                                }
                                else {
                                    text = query.getString(statusInfoTextIndex);
                                }
                                String highlightedText;
                                if (query.isNull(statusInfoHighlightedTextIndex)) {
                                    highlightedText = null;
                                }
                                else {
                                    highlightedText = query.getString(statusInfoHighlightedTextIndex);
                                }
                                additionalInfo = new AdditionalInfo(text, highlightedText);
                            }
                            final OrderStatus orderStatus = new OrderStatus(statusName, statusColor, additionalInfo, query.getInt(statusIsOverIndex) != 0);
                            OrderActions actions;
                            if (query.isNull(completeIndex) && query.isNull(confirmIndex) && query.isNull(cancelIndex) && query.isNull(changeStoreIndex) && query.isNull(repeatIndex) && query.isNull(shareAppIndex) && query.isNull(rateIndex) && query.isNull(extendWaitIndex) && query.isNull(deleteIndex) && query.isNull(briefIndex) && query.isNull(trackIndex)) {
                                actions = null;
                            }
                            else {
                                actions = new OrderActions(query.getInt(completeIndex) != 0, query.getInt(confirmIndex) != 0, query.getInt(cancelIndex) != 0, query.getInt(changeStoreIndex) != 0, query.getInt(repeatIndex) != 0, query.getInt(shareAppIndex) != 0, query.getInt(rateIndex) != 0, query.getInt(extendWaitIndex) != 0, query.getInt(deleteIndex) != 0, query.getInt(briefIndex) != 0, query.getInt(trackIndex) != 0);
                            }
                            OrderInfo orderInfo;
                            if (query.isNull(infoTitleIndex) && query.isNull(infoTextIndex)) {
                                orderInfo = null;
                            }
                            else {
                                String infoTitle;
                                if (query.isNull(infoTitleIndex)) {
                                    infoTitle = null;
                                }
                                else {
                                    infoTitle = query.getString(infoTitleIndex);
                                }
                                String infoText;
                                if (query.isNull(infoTextIndex)) {
                                    infoText = null;
                                }
                                else {
                                    infoText = query.getString(infoTextIndex);
                                }
                                orderInfo = new OrderInfo(infoTitle, infoText);
                            }
                            Barcode barcode;
                            if (query.isNull(barcodeTypeIndex) && query.isNull(barcodeTextIndex)) {
                                barcode = null;
                            }
                            else {
                                barcode = new Barcode(query.getString(barcodeTypeIndex), query.getString(barcodeTextIndex));
                            }
                            // Built from the first row by the same rules as each list entry in the
                            // other kinds.
                            order = new Order(pid, id, title, displayNumber, speechTexts, store, orderStatus, (Long)creationDate, amount, skuQuantity, linkUrl, actions, items, orderInfo, barcode, warnings);
                            order.setType(query.getString(typeIndex));
                        }
                        else {
                            throw new IllegalStateException("Expected NON-NULL 'com.quarovex.data.valueobject.StoreOfOrder', but it was NULL.");
                        }
                    }
                    else {
                        // An empty result gives null, so callers of this kind must handle null
                        // instead of expecting an empty list.
                        order = null;
                    }
                    // The result is a single Order or null, never a list.
                    return order;
                }
                finally {
                    // The cursor is closed even if an exception is thrown, and the query stays
                    // held until finalize.
                    query.close();
                }
            }
        }
    }
}
