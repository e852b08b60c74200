/*
 * Maps each page of order rows into Order value objects for Room's limit-offset paging. The
 * LimitOffsetPagingSource base runs the source query one page at a time and hands each page's
 * cursor to convertRows. It also watches the tables it was given, so a write to them invalidates
 * the source. convertRows resolves every column index by name once per page, then builds one Order
 * per row. It turns stored strings into lists and objects through the converters held by the
 * shared OrderDao, and folds the flattened stts_, actns_, info_ and barcode_ columns into nested
 * objects. A row whose store cannot be converted aborts the whole page with an exception.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import com.quarovex.data.valueobject.AdditionalInfo;
import com.quarovex.data.valueobject.Barcode;
import com.quarovex.data.valueobject.Order;
import com.quarovex.data.valueobject.OrderActions;
import com.quarovex.data.valueobject.OrderInfo;
import com.quarovex.data.valueobject.OrderStatus;
import com.quarovex.data.valueobject.StoreOfOrder;

import java.util.ArrayList;
import java.util.List;

public final class OrderPagingSource extends LimitOffsetPagingSource {
    /**
     * Selects the branch of convertRows: 0 takes the first case, and every other value, negative
     * ones included, falls to default.
     */
    public final int queryKind;
    /**
     * Source of the four converters; the mapping reads them from this DAO on every row instead of
     * holding its own copies.
     */
    public final OrderDao daos;

    public OrderPagingSource(OrderDao dao, RoomSQLiteQuery sourceQuery, RoomDatabase db, String[] tables, int queryKind) {
        // The base class keeps the query and the tables to observe; the query must return every
        // column that convertRows looks up by name.
        super(sourceQuery, db, tables);
        this.queryKind = queryKind;
        this.daos = dao;
    }

    // Every query kind maps the rows of the orders table the same way.
    @Override // androidx.room.paging.LimitOffsetPagingSource
    public final List convertRows(Cursor cursor) {
        switch (this.queryKind) {
            case 0: {
                // Indexes are resolved once, before the loop, rather than per row;
                // getColumnIndexOrThrow throws if the result lacks a name, so a query missing any
                // of these thirty-three columns fails the page before a single row is read.
                int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(cursor, "display_number");
                int _cursorIndexOfSpeechTexts = CursorUtil.getColumnIndexOrThrow(cursor, "speech_texts");
                int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
                int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                int _cursorIndexOfSkuQuantity = CursorUtil.getColumnIndexOrThrow(cursor, "sku_quantity");
                int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
                int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(cursor, "items");
                int _cursorIndexOfWarnings = CursorUtil.getColumnIndexOrThrow(cursor, "warnings");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int _cursorIndexOfSttsName = CursorUtil.getColumnIndexOrThrow(cursor, "stts_name");
                int _cursorIndexOfSttsColor = CursorUtil.getColumnIndexOrThrow(cursor, "stts_color");
                int _cursorIndexOfSttsIsOver = CursorUtil.getColumnIndexOrThrow(cursor, "stts_isOver");
                int _cursorIndexOfSttsAddIText = CursorUtil.getColumnIndexOrThrow(cursor, "stts_add_i_text");
                int _cursorIndexOfSttsAddIHighlightedText = CursorUtil.getColumnIndexOrThrow(cursor, "stts_add_i_highlightedText");
                int _cursorIndexOfActnsComplete = CursorUtil.getColumnIndexOrThrow(cursor, "actns_complete");
                int _cursorIndexOfActnsConfirm = CursorUtil.getColumnIndexOrThrow(cursor, "actns_confirm");
                int _cursorIndexOfActnsCancel = CursorUtil.getColumnIndexOrThrow(cursor, "actns_cancel");
                int _cursorIndexOfActnsChangeStore = CursorUtil.getColumnIndexOrThrow(cursor, "actns_change_store");
                int _cursorIndexOfActnsRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "actns_repeat");
                int _cursorIndexOfActnsShareApp = CursorUtil.getColumnIndexOrThrow(cursor, "actns_share_app");
                int _cursorIndexOfActnsRate = CursorUtil.getColumnIndexOrThrow(cursor, "actns_rate");
                int _cursorIndexOfActnsExtendWait = CursorUtil.getColumnIndexOrThrow(cursor, "actns_extend_wait");
                int _cursorIndexOfActnsDelete = CursorUtil.getColumnIndexOrThrow(cursor, "actns_delete");
                int _cursorIndexOfActnsBrief = CursorUtil.getColumnIndexOrThrow(cursor, "actns_brief");
                int _cursorIndexOfActnsTrack = CursorUtil.getColumnIndexOrThrow(cursor, "actns_track");
                int _cursorIndexOfInfoTitle = CursorUtil.getColumnIndexOrThrow(cursor, "info_title");
                int _cursorIndexOfInfoText = CursorUtil.getColumnIndexOrThrow(cursor, "info_text");
                int _cursorIndexOfBarcodeType = CursorUtil.getColumnIndexOrThrow(cursor, "barcode_type");
                int _cursorIndexOfBarcodeText = CursorUtil.getColumnIndexOrThrow(cursor, "barcode_text");
                // Sized to the page's row count up front, so adding rows never grows the array.
                ArrayList _result3 = new ArrayList(cursor.getCount());
                // moveToNext steps through the remaining rows and returns false past the last one;
                // an empty page skips the loop and returns an empty list.
                while (cursor.moveToNext()) {
                    // pid and id have no null check; the rows are expected to carry both keys, and
                    // the value read for a NULL is up to the cursor.
                    long _tmpPid = cursor.getLong(_cursorIndexOfPid);
                    long _tmpId = cursor.getLong(_cursorIndexOfId);
                    String _tmpTitle = cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle);
                    String _tmpDisplayNumber = cursor.isNull(_cursorIndexOfDisplayNumber) ? null : cursor.getString(_cursorIndexOfDisplayNumber);
                    // A NULL speech_texts column is passed to the converter as null; what list, if
                    // any, comes back is left to fromJson.
                    String _tmpSpeechTexts = cursor.isNull(_cursorIndexOfSpeechTexts) ? null : cursor.getString(_cursorIndexOfSpeechTexts);
                    OrderDao dao = this.daos;
                    List _tmpSpeechTexts2 = dao.stringListConverter.fromJson(_tmpSpeechTexts);
                    // Unlike the nullable columns, store is read with no isNull check, and
                    // whatever string results goes straight to the converter.
                    String _tmp = cursor.getString(_cursorIndexOfStore);
                    StoreOfOrder _tmpStore = dao.storeConverter.stringToStore(_tmp);
                    // A null store is not skipped: the exception escapes convertRows and fails the
                    // load of the whole page, since Order is always given a non-null store.
                    if (_tmpStore == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.quarovex.data.valueobject.StoreOfOrder', but it was NULL.");
                    }
                    // Boxed so a NULL creation date stays null instead of turning into 0.
                    Long _tmpCreationDate = cursor.isNull(_cursorIndexOfCreationDate) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfCreationDate));
                    // amount and sku_quantity are read into primitives with no null check; unlike
                    // creation_date they have no null form in the Order.
                    double _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
                    int _tmpSkuQuantity = cursor.getInt(_cursorIndexOfSkuQuantity);
                    String _tmpLinkUrl = cursor.isNull(_cursorIndexOfLinkUrl) ? null : cursor.getString(_cursorIndexOfLinkUrl);
                    // items is read with no null check, while warnings just below keeps a NULL as
                    // null before reaching its converter.
                    String _tmp2 = cursor.getString(_cursorIndexOfItems);
                    List _tmpItems = dao.itemsConverter.stringToItems(_tmp2);
                    String _tmpWarningsJson = cursor.isNull(_cursorIndexOfWarnings) ? null : cursor.getString(_cursorIndexOfWarnings);
                    List _tmpWarnings = dao.warningConverter.stringToWarnings(_tmpWarningsJson);
                    // The stts_ columns always produce an OrderStatus, so every Order has one;
                    // name and color are read with no null check.
                    String _tmp3 = cursor.getString(_cursorIndexOfSttsName);
                    String _tmp4 = cursor.getString(_cursorIndexOfSttsColor);
                    // The flag is stored as an integer: 1 gives true, 0 gives false, and any other
                    // nonzero value, such as 2, also gives true.
                    boolean _tmp5 = cursor.getInt(_cursorIndexOfSttsIsOver) != 0;
                    // AdditionalInfo is null only when both of its columns are NULL; if just one
                    // is set the object is still built with the other part null, so text 'x' with
                    // no highlightedText gives AdditionalInfo('x', null).
                    AdditionalInfo _tmpSttsAddI = (cursor.isNull(_cursorIndexOfSttsAddIText) && cursor.isNull(_cursorIndexOfSttsAddIHighlightedText)) ? null : new AdditionalInfo(cursor.isNull(_cursorIndexOfSttsAddIText) ? null : cursor.getString(_cursorIndexOfSttsAddIText), cursor.isNull(_cursorIndexOfSttsAddIHighlightedText) ? null : cursor.getString(_cursorIndexOfSttsAddIHighlightedText));
                    OrderStatus _tmpStts = new OrderStatus(_tmp3, _tmp4, _tmpSttsAddI, _tmp5);
                    // OrderActions is null only when all eleven actns_ columns are NULL; if even
                    // one is set, all eleven are read with getInt and no per-column null check,
                    // each nonzero value becoming true.
                    OrderActions _tmpActns = (cursor.isNull(_cursorIndexOfActnsComplete) && cursor.isNull(_cursorIndexOfActnsConfirm) && cursor.isNull(_cursorIndexOfActnsCancel) && cursor.isNull(_cursorIndexOfActnsChangeStore) && cursor.isNull(_cursorIndexOfActnsRepeat) && cursor.isNull(_cursorIndexOfActnsShareApp) && cursor.isNull(_cursorIndexOfActnsRate) && cursor.isNull(_cursorIndexOfActnsExtendWait) && cursor.isNull(_cursorIndexOfActnsDelete) && cursor.isNull(_cursorIndexOfActnsBrief) && cursor.isNull(_cursorIndexOfActnsTrack)) ? null : new OrderActions(cursor.getInt(_cursorIndexOfActnsComplete) != 0, cursor.getInt(_cursorIndexOfActnsConfirm) != 0, cursor.getInt(_cursorIndexOfActnsCancel) != 0, cursor.getInt(_cursorIndexOfActnsChangeStore) != 0, cursor.getInt(_cursorIndexOfActnsRepeat) != 0, cursor.getInt(_cursorIndexOfActnsShareApp) != 0, cursor.getInt(_cursorIndexOfActnsRate) != 0, cursor.getInt(_cursorIndexOfActnsExtendWait) != 0, cursor.getInt(_cursorIndexOfActnsDelete) != 0, cursor.getInt(_cursorIndexOfActnsBrief) != 0, cursor.getInt(_cursorIndexOfActnsTrack) != 0);
                    // Same rule as AdditionalInfo: null only when both info_ columns are NULL,
                    // otherwise built with a null for whichever is missing.
                    OrderInfo _tmpInfo = (cursor.isNull(_cursorIndexOfInfoTitle) && cursor.isNull(_cursorIndexOfInfoText)) ? null : new OrderInfo(cursor.isNull(_cursorIndexOfInfoTitle) ? null : cursor.getString(_cursorIndexOfInfoTitle), cursor.isNull(_cursorIndexOfInfoText) ? null : cursor.getString(_cursorIndexOfInfoText));
                    // Barcode also needs both columns NULL to be null, but once either is present
                    // both are read with getString and no per-column null check.
                    Barcode _tmpBarcode = (cursor.isNull(_cursorIndexOfBarcodeType) && cursor.isNull(_cursorIndexOfBarcodeText)) ? null : new Barcode(cursor.getString(_cursorIndexOfBarcodeType), cursor.getString(_cursorIndexOfBarcodeText));
                    // The constructor takes sixteen values in this fixed order; type is not among
                    // them and is set on the built object below.
                    Order _item = new Order(_tmpPid, _tmpId, _tmpTitle, _tmpDisplayNumber, _tmpSpeechTexts2, _tmpStore, _tmpStts, _tmpCreationDate, _tmpAmount, _tmpSkuQuantity, _tmpLinkUrl, _tmpActns, _tmpItems, _tmpInfo, _tmpBarcode, _tmpWarnings);
                    // type is read with no null check and applied through setType after
                    // construction.
                    String _tmpType = cursor.getString(_cursorIndexOfType);
                    _item.setType(_tmpType);
                    // Rows are appended in cursor order, so the page keeps the query's sort.
                    _result3.add(_item);
                }
                return _result3;
            }
            // Reached for every queryKind except 0; an edit to the row mapping has to be made here
            // and in case 0 alike to keep both kinds producing the same Orders.
            default: {
                // As in case 0, all thirty-three indexes are resolved once per page and a missing
                // column throws before any row is read.
                int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(cursor, "display_number");
                int _cursorIndexOfSpeechTexts = CursorUtil.getColumnIndexOrThrow(cursor, "speech_texts");
                int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
                int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                int _cursorIndexOfSkuQuantity = CursorUtil.getColumnIndexOrThrow(cursor, "sku_quantity");
                int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
                int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(cursor, "items");
                int _cursorIndexOfWarnings = CursorUtil.getColumnIndexOrThrow(cursor, "warnings");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int _cursorIndexOfSttsName = CursorUtil.getColumnIndexOrThrow(cursor, "stts_name");
                int _cursorIndexOfSttsColor = CursorUtil.getColumnIndexOrThrow(cursor, "stts_color");
                int _cursorIndexOfSttsIsOver = CursorUtil.getColumnIndexOrThrow(cursor, "stts_isOver");
                int _cursorIndexOfSttsAddIText = CursorUtil.getColumnIndexOrThrow(cursor, "stts_add_i_text");
                int _cursorIndexOfSttsAddIHighlightedText = CursorUtil.getColumnIndexOrThrow(cursor, "stts_add_i_highlightedText");
                int _cursorIndexOfActnsComplete = CursorUtil.getColumnIndexOrThrow(cursor, "actns_complete");
                int _cursorIndexOfActnsConfirm = CursorUtil.getColumnIndexOrThrow(cursor, "actns_confirm");
                int _cursorIndexOfActnsCancel = CursorUtil.getColumnIndexOrThrow(cursor, "actns_cancel");
                int _cursorIndexOfActnsChangeStore = CursorUtil.getColumnIndexOrThrow(cursor, "actns_change_store");
                int _cursorIndexOfActnsRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "actns_repeat");
                int _cursorIndexOfActnsShareApp = CursorUtil.getColumnIndexOrThrow(cursor, "actns_share_app");
                int _cursorIndexOfActnsRate = CursorUtil.getColumnIndexOrThrow(cursor, "actns_rate");
                int _cursorIndexOfActnsExtendWait = CursorUtil.getColumnIndexOrThrow(cursor, "actns_extend_wait");
                int _cursorIndexOfActnsDelete = CursorUtil.getColumnIndexOrThrow(cursor, "actns_delete");
                int _cursorIndexOfActnsBrief = CursorUtil.getColumnIndexOrThrow(cursor, "actns_brief");
                int _cursorIndexOfActnsTrack = CursorUtil.getColumnIndexOrThrow(cursor, "actns_track");
                int _cursorIndexOfInfoTitle = CursorUtil.getColumnIndexOrThrow(cursor, "info_title");
                int _cursorIndexOfInfoText = CursorUtil.getColumnIndexOrThrow(cursor, "info_text");
                int _cursorIndexOfBarcodeType = CursorUtil.getColumnIndexOrThrow(cursor, "barcode_type");
                int _cursorIndexOfBarcodeText = CursorUtil.getColumnIndexOrThrow(cursor, "barcode_text");
                // Presized to the row count; an empty page returns an empty list.
                ArrayList _result3 = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // No null check on the two keys, matching case 0.
                    long _tmpPid = cursor.getLong(_cursorIndexOfPid);
                    long _tmpId = cursor.getLong(_cursorIndexOfId);
                    String _tmpTitle = cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle);
                    String _tmpDisplayNumber = cursor.isNull(_cursorIndexOfDisplayNumber) ? null : cursor.getString(_cursorIndexOfDisplayNumber);
                    String _tmpSpeechTexts = cursor.isNull(_cursorIndexOfSpeechTexts) ? null : cursor.getString(_cursorIndexOfSpeechTexts);
                    OrderDao dao = this.daos;
                    List _tmpSpeechTexts2 = dao.stringListConverter.fromJson(_tmpSpeechTexts);
                    String _tmp = cursor.getString(_cursorIndexOfStore);
                    StoreOfOrder _tmpStore = dao.storeConverter.stringToStore(_tmp);
                    // A store the converter cannot build fails the whole page here as well.
                    if (_tmpStore == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.quarovex.data.valueobject.StoreOfOrder', but it was NULL.");
                    }
                    // Boxed, so NULL stays null instead of 0.
                    Long _tmpCreationDate = cursor.isNull(_cursorIndexOfCreationDate) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfCreationDate));
                    double _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
                    int _tmpSkuQuantity = cursor.getInt(_cursorIndexOfSkuQuantity);
                    String _tmpLinkUrl = cursor.isNull(_cursorIndexOfLinkUrl) ? null : cursor.getString(_cursorIndexOfLinkUrl);
                    String _tmp2 = cursor.getString(_cursorIndexOfItems);
                    List _tmpItems = dao.itemsConverter.stringToItems(_tmp2);
                    String _tmpWarningsJson = cursor.isNull(_cursorIndexOfWarnings) ? null : cursor.getString(_cursorIndexOfWarnings);
                    List _tmpWarnings = dao.warningConverter.stringToWarnings(_tmpWarningsJson);
                    String _tmp3 = cursor.getString(_cursorIndexOfSttsName);
                    String _tmp4 = cursor.getString(_cursorIndexOfSttsColor);
                    // Nonzero means true, so 0 is the only value read as false.
                    boolean _tmp5 = cursor.getInt(_cursorIndexOfSttsIsOver) != 0;
                    // Null only when both stts_add_i_ columns are NULL.
                    AdditionalInfo _tmpSttsAddI = (cursor.isNull(_cursorIndexOfSttsAddIText) && cursor.isNull(_cursorIndexOfSttsAddIHighlightedText)) ? null : new AdditionalInfo(cursor.isNull(_cursorIndexOfSttsAddIText) ? null : cursor.getString(_cursorIndexOfSttsAddIText), cursor.isNull(_cursorIndexOfSttsAddIHighlightedText) ? null : cursor.getString(_cursorIndexOfSttsAddIHighlightedText));
                    OrderStatus _tmpStts = new OrderStatus(_tmp3, _tmp4, _tmpSttsAddI, _tmp5);
                    // Null only when all eleven actns_ columns are NULL; otherwise each flag is
                    // nonzero-means-true.
                    OrderActions _tmpActns = (cursor.isNull(_cursorIndexOfActnsComplete) && cursor.isNull(_cursorIndexOfActnsConfirm) && cursor.isNull(_cursorIndexOfActnsCancel) && cursor.isNull(_cursorIndexOfActnsChangeStore) && cursor.isNull(_cursorIndexOfActnsRepeat) && cursor.isNull(_cursorIndexOfActnsShareApp) && cursor.isNull(_cursorIndexOfActnsRate) && cursor.isNull(_cursorIndexOfActnsExtendWait) && cursor.isNull(_cursorIndexOfActnsDelete) && cursor.isNull(_cursorIndexOfActnsBrief) && cursor.isNull(_cursorIndexOfActnsTrack)) ? null : new OrderActions(cursor.getInt(_cursorIndexOfActnsComplete) != 0, cursor.getInt(_cursorIndexOfActnsConfirm) != 0, cursor.getInt(_cursorIndexOfActnsCancel) != 0, cursor.getInt(_cursorIndexOfActnsChangeStore) != 0, cursor.getInt(_cursorIndexOfActnsRepeat) != 0, cursor.getInt(_cursorIndexOfActnsShareApp) != 0, cursor.getInt(_cursorIndexOfActnsRate) != 0, cursor.getInt(_cursorIndexOfActnsExtendWait) != 0, cursor.getInt(_cursorIndexOfActnsDelete) != 0, cursor.getInt(_cursorIndexOfActnsBrief) != 0, cursor.getInt(_cursorIndexOfActnsTrack) != 0);
                    OrderInfo _tmpInfo = (cursor.isNull(_cursorIndexOfInfoTitle) && cursor.isNull(_cursorIndexOfInfoText)) ? null : new OrderInfo(cursor.isNull(_cursorIndexOfInfoTitle) ? null : cursor.getString(_cursorIndexOfInfoTitle), cursor.isNull(_cursorIndexOfInfoText) ? null : cursor.getString(_cursorIndexOfInfoText));
                    // Null only when both barcode_ columns are NULL; otherwise both are read
                    // without a per-column check.
                    Barcode _tmpBarcode = (cursor.isNull(_cursorIndexOfBarcodeType) && cursor.isNull(_cursorIndexOfBarcodeText)) ? null : new Barcode(cursor.getString(_cursorIndexOfBarcodeType), cursor.getString(_cursorIndexOfBarcodeText));
                    Order _item = new Order(_tmpPid, _tmpId, _tmpTitle, _tmpDisplayNumber, _tmpSpeechTexts2, _tmpStore, _tmpStts, _tmpCreationDate, _tmpAmount, _tmpSkuQuantity, _tmpLinkUrl, _tmpActns, _tmpItems, _tmpInfo, _tmpBarcode, _tmpWarnings);
                    // type is set after construction, as in case 0.
                    String _tmpType = cursor.getString(_cursorIndexOfType);
                    _item.setType(_tmpType);
                    _result3.add(_item);
                }
                // The list holds one Order per row in cursor order.
                return _result3;
            }
        }
    }
}
