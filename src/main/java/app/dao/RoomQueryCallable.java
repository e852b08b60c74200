/*
 * Runs one of several tasks when called, with type selecting it. Types 0 to 5 map a prepared Room
 * query on the owning DAO's database into entity lists or a single RemoteMeta. Type 6 calls the
 * scanner with an InputImage inside a trace section. Types 7 and 8 read values through an
 * EventDispatcher's manager. Any other type returns an app instance id from a MeasurementManager
 * when consent allows. For the query types, argument holds the RoomSQLiteQuery, which finalize
 * releases to Room's pool.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import com.quarovex.data.api.base.Meta;
import com.quarovex.data.valueobject.Address;
import com.quarovex.data.valueobject.AdviceViewed;
import com.quarovex.data.valueobject.BaseEntity;
import com.quarovex.data.valueobject.Notification;
import com.quarovex.data.valueobject.Parameter;
import com.quarovex.data.valueobject.RemoteMeta;
import com.quarovex.data.valueobject.Thanks;

import app.reflect.TraceHolder;
import app.reflect.TraceSection;
import app.reflect.TraceSettings;

import app.analytics3.ConsentType;
import app.analytics3.ConsentSettings;
import app.analytics3.MeasurementManager;
import app.analytics3.AppInfo;
import app.analytics3.EventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomQueryCallable implements Callable {
    // Selects which query or task call() runs.
    public final int type;
    /**
     * The object call() casts for its type: a DAO for 0 to 5, the InputImage for 6, an
     * EventDispatcher for 7 and 8, and a MeasurementManager otherwise.
     */
    public final Object owner;
    /**
     * The second input: the RoomSQLiteQuery for 0 to 5, the scanner for 6, a String key for 7, and
     * an AppInfo for 8 and the default case.
     */
    public final Object argument;

    /**
     * This constructor stores the scanner in argument and the image in owner. That is the reverse
     * of the general constructor's order, and it matches the casts in case 6.
     */
    public RoomQueryCallable(T2.c_2 scanner, InputImage image) {
        this.type = 6;
        this.argument = scanner;
        this.owner = image;
    }

    /**
     * Callers must pair owner and argument with the types call() casts for this type. A mismatch
     * fails only inside call(), with a ClassCastException.
     */
    public RoomQueryCallable(Object owner, Object argument, int type) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void finalize() throws Throwable {
        // Only types 0 to 5 keep a RoomSQLiteQuery in argument, so only they release one. The
        // other types fall through to Object's finalize.
        switch (this.type) {
            case 0:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            case 1:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            case 2:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            case 3:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            case 4:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            case 5:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Each query case closes its cursor in finally but leaves the query open for finalize, so a
     * query-backed instance can be called repeatedly.
     */
    @Override
    public final Object call() throws MlKitException {
        // Stays null for case 2 when no row matches, and for the default case when consent is
        // denied.
        Object result = null;
        boolean isWork = false;
        switch (this.type) {
            case 0:
                Cursor query = DBUtil.query(((CacheDao) owner).database, (RoomSQLiteQuery) argument, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "latitude");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "longitude");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "is_home");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "is_work");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "address");
                    // Presized with getCount; no rows gives an empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        String name = query.getString(columnIndexOrThrow2);
                        // description and address may be NULL and become null. is_home and is_work
                        // are integers where a nonzero value means true.
                        String description = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        double latitude = query.getDouble(columnIndexOrThrow4);
                        double longitude = query.getDouble(columnIndexOrThrow5);
                        boolean isHome = query.getInt(columnIndexOrThrow6) != 0;
                        if (query.getInt(columnIndexOrThrow7) != 0) {
                            isWork = true;
                        }
                        arrayList.add(new Address(id, name, description, latitude, longitude, isHome, isWork, query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8)));
                        // isWork is declared outside the loop, so each row must clear it.
                        // Otherwise one row's is_work = true would carry into every later row.
                        isWork = false;
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            case 1:
                // Each AdviceViewed is built from the id column alone.
                Cursor query2 = DBUtil.query(((AdviceViewedDao) owner).database, (RoomSQLiteQuery) argument, false, null);
                try {
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        arrayList2.add(new AdviceViewed(query2.getLong(columnIndexOrThrow9)));
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
            case 2:
                RemoteMetaDao remoteMetaDao = (RemoteMetaDao) owner;
                Cursor query3 = DBUtil.query(remoteMetaDao.database, (RoomSQLiteQuery) argument, false, null);
                try {
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query3, "tag");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query3, "meta");
                    // Only the first row is read. Its meta text is passed through the owning DAO's
                    // metaConverter before it is wrapped with the tag.
                    if (query3.moveToFirst()) {
                        String tag = query3.getString(columnIndexOrThrow10);
                        result = new RemoteMeta(tag, remoteMetaDao.metaConverter.fromJson2(query3.getString(columnIndexOrThrow11)));
                    }
                    return result;
                } finally {
                    query3.close();
                }
            case 3:
                // NotificationDao's database is reached through a getter rather than a field.
                Cursor query4 = DBUtil.query(((NotificationDao) owner).getDatabase(), (RoomSQLiteQuery) argument, false, null);
                try {
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query4, "notification_id");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query4, "title");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query4, "body");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query4, "deeplink");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query4, "created_at");
                    ArrayList arrayList3 = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        int notificationId = query4.getInt(columnIndexOrThrow12);
                        String title = query4.isNull(columnIndexOrThrow13) ? null : query4.getString(columnIndexOrThrow13);
                        String body = query4.isNull(columnIndexOrThrow14) ? null : query4.getString(columnIndexOrThrow14);
                        String deeplink = query4.isNull(columnIndexOrThrow15) ? null : query4.getString(columnIndexOrThrow15);
                        // Notification takes created_at second, before title, body and deeplink,
                        // so its argument order differs from the column order.
                        arrayList3.add(new Notification(notificationId, query4.getLong(columnIndexOrThrow16), title, body, deeplink));
                    }
                    return arrayList3;
                } finally {
                    query4.close();
                }
            case 4:
                Cursor query5 = DBUtil.query(((PushTokenInsertDao) owner).database, (RoomSQLiteQuery) argument, false, null);
                try {
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query5, "parameter_key");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query5, "parameter_value");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query5, "id");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query5, "name");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query5, "is_deleted");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query5, "version");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query5, "sort");
                    ArrayList arrayList4 = new ArrayList(query5.getCount());
                    while (query5.moveToNext()) {
                        // The Parameter is built from its key and value, then the BaseEntity
                        // fields are set one by one. version and sort stay null when their column
                        // is NULL, and a nonzero is_deleted marks it deleted.
                        BaseEntity parameter = new Parameter(query5.isNull(columnIndexOrThrow17) ? null : query5.getString(columnIndexOrThrow17), query5.isNull(columnIndexOrThrow18) ? null : query5.getString(columnIndexOrThrow18));
                        parameter.setId(query5.getLong(columnIndexOrThrow19));
                        parameter.setName(query5.isNull(columnIndexOrThrow20) ? null : query5.getString(columnIndexOrThrow20));
                        parameter.setDeleted(query5.getInt(columnIndexOrThrow21) != 0);
                        parameter.setVersion(query5.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query5.getLong(columnIndexOrThrow22)));
                        parameter.setSort(query5.isNull(columnIndexOrThrow23) ? null : Integer.valueOf(query5.getInt(columnIndexOrThrow23)));
                        arrayList4.add(parameter);
                    }
                    return arrayList4;
                } finally {
                    query5.close();
                }
            case 5:
                Cursor query6 = DBUtil.query(((ThanksDao) owner).database, (RoomSQLiteQuery) argument, false, null);
                try {
                    // Columns are read by position, so the query must select them in exactly the
                    // order these reads expect, from the id at 0 to the viewed flag at 7.
                    ArrayList arrayList5 = new ArrayList(query6.getCount());
                    while (query6.moveToNext()) {
                        long id = query6.getLong(0);
                        String name = query6.getString(1);
                        String imageUrl = query6.getString(2);
                        String linkUrl = query6.isNull(3) ? null : query6.getString(3);
                        String shareText = query6.isNull(4) ? null : query6.getString(4);
                        int sort = query6.getInt(5);
                        Double rating = query6.isNull(6) ? null : Double.valueOf(query6.getDouble(6));
                        Integer viewedFlag = query6.isNull(7) ? null : Integer.valueOf(query6.getInt(7));
                        // A three-state flag: NULL stays null, 0 gives false and any other integer
                        // gives true. For example, a stored 2 becomes true.
                        Boolean isViewed = viewedFlag == null ? null : Boolean.valueOf(viewedFlag.intValue() != 0);
                        Thanks thanks = new Thanks(id, name, imageUrl, linkUrl, shareText, sort, rating, isViewed);
                        arrayList5.add(thanks);
                    }
                    return arrayList5;
                } finally {
                    query6.close();
                }
            case 6:
                T2.c_2 scanner = (T2.c_2) argument;
                InputImage image = (InputImage) owner;
                TraceSettings.read();
                TraceSettings.read();
                TraceSection detectorTask;
                if (!Boolean.parseBoolean("")) {
                    detectorTask = TraceHolder.disabledSection;
                } else {
                    // Sections are kept by name in the shared map. The first run creates the entry
                    // and later runs reuse that TraceSection.
                    HashMap hashMap = TraceSection.sections;
                    if (hashMap.get("detectorTaskWithResource#run") == null) {
                        hashMap.put("detectorTaskWithResource#run", new TraceSection("detectorTaskWithResource#run"));
                    }
                    detectorTask = (TraceSection) hashMap.get("detectorTaskWithResource#run");
                }
                // The task is opened before the detector call and closed on both the normal and the
                // failing path.
                detectorTask.start();
                List list;
                try {
                    // Whatever list the scanner returns is handed back unchanged once the section
                    // is closed.
                    list = scanner.b.b(image);
                } catch (Throwable th) {
                    try {
                        detectorTask.close();
                    } catch (Throwable th2) {
                        try {
                            // An error from close is attached to the original throwable as
                            // suppressed, through reflection, so the scanner's error is the one
                            // rethrown. A failure of that reflection is ignored.
                            Throwable.class.getDeclaredMethod("addSuppressed", new Class[]{Throwable.class}).invoke(th, new Object[]{th2});
                        } catch (Exception unused) {
                        }
                    }
                    throw th;
                }
                detectorTask.close();
                return list;
            case 7:
                EventDispatcher eventDispatcher = (EventDispatcher) owner;
                // ensureInitialized runs before the storage field is read. The storage is then
                // passed to requireInitialized before argument is used as the key for the read.
                eventDispatcher.manager.ensureInitialized();
                j1.ValueStore analyticsStorage = eventDispatcher.manager.storage;
                MeasurementManager.requireInitialized(analyticsStorage);
                return analyticsStorage.read((String) argument);
            case 8:
                EventDispatcher eventDispatcher2 = (EventDispatcher) owner;
                AppInfo appInfo = (AppInfo) argument;
                eventDispatcher2.manager.ensureInitialized();
                // The value read for appInfo.appId is wrapped before it is returned.
                return new j1.StoredValue(eventDispatcher2.manager.readValue(appInfo.appId));
            default:
                MeasurementManager measurementManager = (MeasurementManager) owner;
                AppInfo appInfo2 = (AppInfo) argument;
                String str = appInfo2.appId;
                // A null appId throws here, before any consent lookup.
                Preconditions.checkNotNull(str);
                ConsentSettings consentSettings = measurementManager.getConsent(str);
                ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
                // Both the stored consent and the consent derived from appInfo2.consent must grant
                // analytics storage. If either denies it, the method logs and returns null instead
                // of an instance id.
                if (consentSettings.isGranted(consentType) && ConsentSettings.parse(100, appInfo2.consent).isGranted(consentType)) {
                    // The instance record is looked up from the whole appInfo2, not only its
                    // appId.
                    result = measurementManager.getInstanceRecord(appInfo2).appInstanceId();
                } else {
                    measurementManager.log().warning.log("Analytics storage consent denied. Returning null app instance id");
                }
                return result;
        }
    }
}
