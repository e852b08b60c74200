/*
 * Serves as a multi-role adapter. Each constructor fills the two untyped slots, delegate and
 * state, and each method casts them to the types its role needs. Roles include a chat config
 * string cache reached through getInstance, a tagged error logger, and a bridge from network
 * responses to a continuation. Others are a manifest-driven transport backend registry, a keyed
 * registry of typed entries, a stack trace length limiter, a cached crash report sender or
 * deleter, a city tile lookup, an SDM stopper and install referrer callbacks. Nothing records
 * which role an instance has, so the caller must pair the constructor with the methods of that
 * role.
 */
package app.ui.chat;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.appdata.AppDataCollector;
import app.appdata.AppDataSource;
import app.args.ArgKeys;
import app.calls.OrderConfirmViewModel;
import app.checks.EqualityHelper;
import app.checks.TagHolder;
import app.collection.ItemArgs;
import app.common.Tasks;
import app.coroutines2.AddressSyncContinuation;
import app.coroutines2.CartRepository;
import app.coroutines2.ReviewFlowLaunchCoroutine;
import app.coroutines2.SuspendRunner;
import app.crash.CrashlyticsListener;
import app.crash.CrashlyticsReport;
import app.address.GenericDelegate;
import app.entries.TypedEntry;
import app.http.AddEditAddressViewModel;
import app.http.RequestListener;
import app.location2.LocationAdapter;
import app.logging.SdkLog;
import app.options.ApiClientOptions;
import app.reports.CrashReportHandler;
import app.sdm.SdmState;
import app.services.GooglePlayServicesStatus;
import app.sources.LocationSourceFactory;
import app.storage.ReportFileStore;
import app.storage.ReportFiles;
import app.supplier.ValueSupplier;
import app.telemetry.ServiceClient;
import app.telemetry.ServiceRegistry;
import app.trace.StackTraceTrimmer;
import app.ui2.SettingsTarget;
import app.vision.VisionClient;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.measurement.A_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.zzw;
import com.huawei.location.sdm.Sdm;
import com.huawei.riemann.common.api.location.CityTileCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.CancellableContinuationImpl;

// Two-slot object whose slots are interpreted by the role the constructor set up.
final public class ChatComponent implements RequestListener,
        InstallReferrerStateListener, CrashlyticsListener, StackTraceTrimmer, A_2,
        ValueSupplier, CityTileCallback {
    /**
     * Primary slot whose type depends on the role, for example a HashMap cache, a log tag String,
     * a Context or a continuation.
     */
    public Object delegate;
    /**
     * Secondary slot, read together with delegate by every role method.
     */
    public Object state;

    /**
     * Picks the role from kind: 9, 11 and 14 have their own setups, and every other value,
     * including the 0 used by getInstance, builds the chat config cache.
     */
    public ChatComponent(Context context, int kind) {
        switch (kind) {
            case 9: {
                GooglePlayServicesStatus status = GooglePlayServicesStatus.INSTANCE;
                this.delegate = new ServiceClient(context, status);
                ServiceRegistry registry;
                // The class lock makes the check and the creation of the shared ServiceRegistry
                // one step, so concurrent constructions share a single registry, built from the
                // application context rather than the one passed in.
                synchronized (ServiceRegistry.class) {
                    if (ServiceRegistry.instance == null) {
                        ServiceRegistry.instance = new ServiceRegistry(context.getApplicationContext());
                    }
                    registry = ServiceRegistry.instance;
                }
                this.state = registry;
                return;
            }
            case 11: {
                // state holds a counter starting at -1, next to the vision client created with the
                // "mlkit:vision" tag.
                this.state = new AtomicLong(-1);
                TagHolder tagHolder = new TagHolder("mlkit:vision");
                this.delegate = new VisionClient(context, null, VisionClient.DEFAULT_OPTIONS,
                        tagHolder, ApiClientOptions.DEFAULT);
                return;
            }
            case 14:
                // Backend registry: context plus a lazily built backend map.
                this.state = null;
                this.delegate = context;
                return;
            default:
                this.delegate = new HashMap();
                // Mode 0 is private mode; the HashMap in delegate is an in-memory cache in front
                // of these preferences, used by getCachedString.
                this.state = context.getSharedPreferences("onlineChatSdkConfig", 0);
                return;
        }
    }

    /**
     * Reads through the cache first and falls back to shared preferences with "" as the default,
     * so it never returns null.
     */
    final public String getCachedString(String key) {
        HashMap<String, String> cache = (HashMap<String, String>) delegate;
        String c = cache.get(key);
        // A cached null and a cached empty string are both treated as a miss.
        if (c == null) {
            c = "";
        }
        if (!c.isEmpty()) {
            return c;
        }
        SharedPreferences sf = (SharedPreferences) state;
        String prefValue = sf.getString(key, "");
        // Only non-empty values are cached, so a key absent from preferences is read from them
        // again on every call; an unknown key returns "" each time and leaves the cache empty.
        if (!prefValue.isEmpty()) {
            cache.put(key, prefValue);
        }
        return prefValue;
    }

    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed instance.
     */
    public static volatile ChatComponent instance;

    /**
     * Lazily creates one shared config cache instance with kind 0; only the first successful call
     * uses its context, and later arguments are ignored.
     */
    public static ChatComponent getInstance(Context context) {
        ChatComponent sing1 = instance;
        if (sing1 == null) {
            // Re-reads under the class lock so two threads racing past the first null check create
            // only one instance.
            synchronized (ChatComponent.class) {
                sing1 = instance;
                if (sing1 == null) {
                    sing1 = new ChatComponent(context, 0);
                    instance = sing1;
                }
            }
        }
        return sing1;
    }

    /**
     * Logger role: the tag goes to delegate, and tags over 23 characters are rejected through
     * EqualityHelper.check.
     */
    public ChatComponent(String tag, String optionalPrefix) {
        EqualityHelper.check(tag.length() <= 23,
            "tag \"%s\" is longer than the %d character maximum", tag, 23);
        this.delegate = tag;
        // Null and empty prefixes are both stored as null, so prefixTag tests a single case.
        if (optionalPrefix == null || optionalPrefix.length() <= 0) {
            optionalPrefix = null;
        }
        this.state = optionalPrefix;
    }

    /**
     * Generic two-slot constructor taking state first.
     */
    public ChatComponent(Object state, Object delegate) {
        this.state = state;
        this.delegate = delegate;
    }

    /**
     * Same as the two-argument constructor but with delegate first; the boolean only selects this
     * overload.
     */
    public ChatComponent(Object delegate, Object state, boolean unused) {
        this.delegate = delegate;
        this.state = state;
    }

    public ChatComponent() {
    }

    /**
     * Returns the input unchanged when there is no prefix, otherwise prefix followed by input;
     * prefix "Chat: " and "failed" give "Chat: failed".
     */
    public String prefixTag(String tag) {
        String prefix = (String) this.state;
        if (prefix == null) {
            return tag;
        }
        prefix = prefix.concat(tag);
        return prefix;
    }

    /**
     * Level 6 is Log.ERROR; loggability is checked against the stored tag, while the entry is
     * written under logTag with msg passed through prefixTag.
     */
    final public void logError(String logTag, String msg, Exception e) {
        if (Log.isLoggable((String) delegate, 6)) {
            Log.e(logTag, prefixTag(msg), e);
        }
    }

    @Override
    final public void handleRequest(OrderConfirmViewModel listener, AddEditAddressViewModel response) {
        // Callback role: delegate is the continuation to notify and state the repository that
        // parses responses.
        AddressSyncContinuation continuation = (AddressSyncContinuation) this.delegate;
        CartRepository coroutine = (CartRepository) this.state;
        ReviewFlowLaunchCoroutine aResponse;
        try {
            // Parsing has its own try, so a parse failure is reported through onFailure and
            // onResponse is never reached.
            aResponse = coroutine.parseResponse(response);
        } catch (Throwable failure) {
            // Each caught throwable goes through SuspendRunner.throwIfFatal before it is handled.
            SuspendRunner.throwIfFatal(failure);
            try {
                continuation.onFailure(coroutine, failure);
            } catch (Throwable suspendFailure) {
                SuspendRunner.throwIfFatal(suspendFailure);
                suspendFailure.printStackTrace();
            }
            return;
        }
        // onResponse is guarded separately, so an exception from it is printed rather than
        // reported as a request failure.
        try {
            continuation.onResponse(coroutine, aResponse);
        } catch (Throwable t) {
            SuspendRunner.throwIfFatal(t);
            t.printStackTrace();
        }
    }

    @Override
    final public void onRequestFailure(OrderConfirmViewModel listener, IOException e) {
        try {
            ((AddressSyncContinuation) this.delegate).onFailure((CartRepository) this.state, e);
        } catch (Throwable t) {
            SuspendRunner.throwIfFatal(t);
            t.printStackTrace();
        }
    }

    @Override
    final public SettingsTarget e(n_2 settings) {
        SettingsTarget target = (SettingsTarget) this.delegate;
        target.register((String) this.state, settings);
        return target;
    }

    /**
     * On the first call, builds a map from backend name to factory class out of the
     * TransportBackendDiscovery service meta-data and caches it in state; then instantiates the
     * class mapped to name through its no-argument constructor.
     */
    final public CctBackendFactory findBackendFactory(String name) {
        if ((Map) this.state == null) {
            Context context = (Context) this.delegate;
            Context ctx = context;
            BaseBundle metadata = null;
            try {
                PackageManager packageManager = ctx.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null.
                    ServiceInfo info = packageManager.getServiceInfo(new ComponentName(ctx, TransportBackendDiscovery.class), 128);
                    if (info == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    } else {
                        metadata = info.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            Map<String, String> registry;
            // Any lookup failure ends here with an empty map, which is cached as well, so the
            // manifest is not read again.
            if (metadata == null) {
                Log.w("BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends.");
                registry = Collections.emptyMap();
            } else {
                registry = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    // Only String values under keys starting with "backend:" count, and each
                    // listed name maps to the key minus its 8-character prefix; key "backend:p.F"
                    // with value "a, b," gives a→p.F and b→p.F.
                    if (value instanceof String && key.startsWith("backend:")) {
                        // Limit -1 keeps trailing empty parts, which the isEmpty check below
                        // drops.
                        for (String part : ((String) value).split(",", -1)) {
                            String trimmed = part.trim();
                            if (!trimmed.isEmpty()) {
                                // A name listed under two keys keeps whichever key the iteration
                                // reaches last.
                                registry.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
            }
            this.state = registry;
        }
        String factoryClass = (String) ((Map) this.state).get(name);
        // Unknown names return null without any reflection.
        if (factoryClass == null) {
            return null;
        }
        // Each caught reflective failure is logged and falls through to null; a class that is not
        // a CctBackendFactory makes asSubclass throw ClassCastException, which is not caught here.
        try {
            return (CctBackendFactory) Class.forName(factoryClass)
                    .asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + factoryClass + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + factoryClass + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + factoryClass + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate " + factoryClass, e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate " + factoryClass, e);
        }
        return null;
    }

    /**
     * Registry role: state is an ArrayList of keys in first-use order, delegate a HashMap from key
     * to entry list. Returns the live list so callers add entries directly, and it is synchronized
     * on the same lock as findTypedItems.
     */
    synchronized final public List getOrCreateList(String key) {
        // contains is a linear scan that keeps the key list free of duplicates.
        if (!((ArrayList) this.state).contains(key)) {
            ((ArrayList) this.state).add(key);
        }
        List<TypedEntry> elements = ((HashMap<String, List<TypedEntry>>) this.delegate).get(key);
        if (elements == null) {
            elements = new ArrayList<>();
            ((HashMap<String, List<TypedEntry>>) this.delegate).put(key, elements);
        }
        return elements;
    }

    @Override
    final public StackTraceElement[] trimStackTrace(StackTraceElement[] in) {
        if (in.length <= 1024) {
            return in;
        }
        StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) this.delegate;
        StackTraceElement[] current = in;
        int i = 0;
        while (i < 1) {
            StackTraceTrimmer trimmer = trimmers[i];
            StackTraceElement[] trimmed = current;
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trimStackTrace(in);
            current = trimmed;
            ++i;
        }

        if (current.length > 1024) {
            current = ((ArgKeys) this.state).trimStackTrace(current);
        }
        return current;
    }

    /**
     * Walks keys in registration order and collects the second class of each entry whose first
     * class is requestedType or a supertype and whose second class is availableType or a subtype,
     * adding each class once; (ArrayList, Collection) matches an entry (List, ArrayList).
     */
    final public synchronized ArrayList findTypedItems(Class requestedType, Class availableType) {
        ArrayList<Object> found = new ArrayList<Object>();
        for (String key : (ArrayList<String>) this.state) {
            List<TypedEntry> entries = ((HashMap<String, List<TypedEntry>>) this.delegate).get(key);
            // A key with no list yet is skipped.
            if (entries == null) {
                continue;
            }
            for (TypedEntry entry : entries) {
                boolean found1 = (entry.first.isAssignableFrom(requestedType) &&
                    availableType.isAssignableFrom(entry.second));
                if (found1 && !found.contains(entry.second)) {
                    found.add(entry.second);
                }
            }
        }
        return found;
    }

    @Override
    final public zzw sendCachedReports(Object safeJ) {
        // The argument is the send decision: false deletes every cached report, true sends them.
        Boolean safeJ2 = (Boolean) safeJ;
        CrashReportHandler handler = (CrashReportHandler) this.state;

        // Deletion path: removes filtered files from the report store, then every file in the
        // open, finalized and closed native directories, completes the session manager with null
        // and returns a finished task.
        if (!safeJ2) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }

            for (File file : (List<File>) ReportFiles.asList(((File) handler.reportStore.directory).listFiles(CrashReportHandler.FILE_FILTER))) {
                file.delete();
            }

            ReportFiles files = ((ReportFileStore) handler.nativeReports.fileStore).files;

            File[] nativeCrashes = ((File) files.openFiles).listFiles();
            ReportFileStore.deleteAll(ReportFiles.asList(nativeCrashes));

            File[] nativeCrashes2 = ((File) files.finalizedFiles).listFiles();
            ReportFileStore.deleteAll(ReportFiles.asList(nativeCrashes2));

            File[] nativeCrashes3 = ((File) files.closedFiles).listFiles();
            ReportFileStore.deleteAll(ReportFiles.asList(nativeCrashes3));

            handler.sessionManager.complete(null);
            return Tasks.forResult(null);
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }

        // Send path: completes the data collection reporter with null, then passes the report
        // executor and a LocationAdapter over this instance with code 16 to j on the task in
        // delegate, returning its result.
        if (safeJ2) {
            ((CrashlyticsReport) handler.dataCollection.reporter).complete(null);
            Task task = (Task) this.delegate;
            return task.j(handler.reportExecutor.executor, new LocationAdapter(this, 16));
        }

        ItemArgs dataCollection = handler.dataCollection;
        dataCollection.getClass();
        throw new IllegalStateException("An invalid data collection token was used.");
    }

    @Override
    final public byte[] get(long cityId) {
        // Tile lookup: a Handler in state takes priority over the direct callback in delegate.
        CityTileCallback hd = (CityTileCallback) this.delegate;
        Handler rcb = (Handler) this.state;
        // The Handler path posts message 18 with the id under "tileId" to the front of the queue
        // and returns an empty array at once, so the caller gets no tile data here.
        if (rcb != null) {
            Log.d("SdmLocationManager", "through hd");
            Bundle data = new Bundle();
            data.putLong("tileId", cityId);
            Message msg = Message.obtain();
            msg.what = 18;
            msg.setData(data);
            rcb.sendMessageAtFrontOfQueue(msg);
            return new byte[0];
        }
        if (hd != null) {
            Log.d("SdmLocationManager", "direct");
            return hd.get(cityId);
        } else {
            // With neither route set, an error is logged and an empty array returned.
            Log.e("SdmLocationManager", "hd and remote cb null");
            return new byte[0];
        }
    }

    /**
     * Stopping only proceeds on API 24 or later with a non-null Sdm in state; otherwise an error
     * is logged and delegate is kept.
     */
    final public void stopSdm() {
        SdmState sdmState = (SdmState) this.delegate;
        if (sdmState == null) {
            SdkLog.info("SdmWrapper", "no need stop");
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Sdm sdmClient = (Sdm) this.state;
            if (sdmClient != null) {
                if (sdmClient.c != null) {
                    Thread thread = sdmClient.g;
                    // Message 2 carrying the state is sent only while the client's thread exists
                    // and is alive.
                    if (thread == null || !thread.isAlive()) {
                    } else {
                        Handler sdmHandler = sdmClient.c;
                        int messageCode = com.huawei.location.sdm.d.b_3;
                        sdmHandler.obtainMessage(2, sdmState).sendToTarget();
                    }
                }
                sdmClient.f.quitSafely();
                sdmClient.f = null;
                // Clearing delegate makes a repeated call return early with "no need stop".
                this.delegate = null;
                SdkLog.info("SdmWrapper", "sdm stop success");
                return;
            }
        }
        SdkLog.error("SdmWrapper", "no sdm to stop");
    }

    @Override
    final public Object supply() {
        // Each call builds a new AppDataCollector from the context of the LocationSourceFactory
        // wrapped in delegate and a fresh value from the supplier in state.
        LocationSourceFactory s3 = (LocationSourceFactory) ((GenericDelegate) delegate).delegate;
        Context context = s3.context;
        Object sup = ((ValueSupplier) state).supply();
        return new AppDataCollector(context, (AppDataSource) sup);
    }

    @Override
    final public void onInstallReferrerServiceDisconnected() {
        // Resumes the continuation in delegate with null, only when its v() returns true.
        CancellableContinuationImpl k = (CancellableContinuationImpl) this.delegate;
        if (k.v()) {
            k.resumeWith(null);
            return;
        }
    }

    @Override
    final public void onInstallReferrerSetupFinished(int responseCode) {
        // Response code 0 is the install referrer OK code. Any other code, or any throwable while
        // reading, resumes with null, so under the v() guard the continuation always gets either
        // the referrer string or null.
        CancellableContinuationImpl k = (CancellableContinuationImpl) this.delegate;
        if (k.v()) {
            if (responseCode != 0) {
                k.resumeWith(null);
                return;
            } else {
                try {
                    String r2 = ((InstallReferrerClient) this.state).getInstallReferrer()
                            .getInstallReferrer();
                    k.resumeWith(r2);
                } catch (Throwable t) {
                    k.resumeWith(null);
                }
            }
        }
    }

}
