/*
 * Implements java.net.CookieStore with an in-memory map from base URI (scheme plus host) to cookie
 * lists, loaded once from SharedPreferences where each key is a base URI string and each value a
 * JSON list of InternalCookie. add and remove change the map through the Internal helpers under
 * the ReentrantLock, then take a copy of that base URI's list and rewrite its JSON entry. init,
 * add, remove and removeAll also synchronize on the class object, so their preference writes do
 * not interleave with one another. get merges domain-matched cookies from every entry with those
 * stored under the request's base URI. get and getCookies drop expired cookies from the map as
 * they read, and those drops reach SharedPreferences only when add or remove next rewrites that
 * base URI.
 */
package app.cookie

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Cookie store that keeps its cookies in memory and persists them as JSON in SharedPreferences,
 * one entry per base URI.
 */
class PersistentCookieStore(context: Application) : CookieStore {

    /**
     * Held around each access to cookieMap in the methods below; add and remove hold it only while
     * reading the map, not while serializing or writing preferences.
     */
    val lock = ReentrantLock()

    /**
     * Name of the SharedPreferences file, also quoted in every log message.
     */
    val storeName = "cookies"

    val prefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE)
    val gson = Gson()

    companion object {
        /**
         * gets the base URI (scheme and host) excluding port and path from the given URI
         *
         * @param uri the full URI
         * @return base URI containing only the scheme and host, or the given URI if it can't be built
         */
        @JvmStatic
        fun getBaseUri(uri: URI): URI {
            return try {
                val scheme: String? = if (uri.scheme == null) {
                    //assume http if no scheme is defined
                    "http"
                } else uri.scheme
                URI(scheme, uri.host, null, null, null)
            } catch (e: URISyntaxException) {
                uri
            }
        }
    }

    /**
     * Keyed by base URI; because add removes an equal cookie before appending, a list never holds
     * two cookies that HttpCookie.equals treats as the same (same name, domain and path).
     */
    val cookieMap = mutableMapOf<URI, MutableList<HttpCookie>>()


    init {
        // An entry that fails to parse is logged and skipped, so one bad key does not stop the
        // others from loading.
        synchronized(PersistentCookieStore::class.java) {
            val map = prefs.all
            for ((key, value) in map) {
                try {
                    val uri = URI.create(key)
                    // The anonymous TypeToken subclass keeps the generic list type so Gson can
                    // build InternalCookie elements.
                    val type = object : TypeToken<MutableList<InternalCookie>>() {}.type
                    val internalCookies: MutableList<InternalCookie> = gson.fromJson(value.toString(), type)
                    val otherInternalCookies = mutableListOf<HttpCookie>()
                    for (cookie in internalCookies) {
                        otherInternalCookies.add(cookie.toHttpCookie())
                    }
                    val cookies = otherInternalCookies.toMutableList()
                    cookieMap[uri] = cookies
                } catch (e: Throwable) {
                    Log.e(javaClass.simpleName, "Error while loading key = $key, value = $value from cookie store named $storeName", e)
                }
            }
        }
    }


    /**
     * Updates only the map; persisting is left to add. A null cookie or URI is logged and ignored.
     */
    fun addCookieInternal(uri: URI?, cookie: HttpCookie?) {
        if (cookie == null) {
            Log.i(javaClass.simpleName, "tried to add null cookie in cookie store named $storeName. Doing nothing.")
            return
        }
        if (uri == null) {
            Log.i(javaClass.simpleName, "tried to add null URI in cookie store named $storeName. Doing nothing.")
            return
        }
        lock.lock()
        try {
            val baseUri = getBaseUri(uri)
            val cookies = cookieMap[baseUri]
            if (cookies != null) {
                //first remove if cookie already exists, then add it
                cookies.remove(cookie)
                cookies.add(cookie)
            } else {
                val cookiesForUri = mutableListOf<HttpCookie>()
                cookiesForUri.add(cookie)
                cookieMap[baseUri] = cookiesForUri
            }
        } finally {
            lock.unlock()
        }
    }

    override fun add(uri: URI?, cookie: HttpCookie?) {
        synchronized(PersistentCookieStore::class.java) {
            // A null URI returns silently, before the internal helper would have logged it.
            if (uri == null)
                return
            addCookieInternal(uri, cookie)
            val baseUri = getBaseUri(uri)
            // A copy is taken under the lock so the list can be serialized after the lock is
            // released.
            val cookies = lock.withLock { cookieMap[baseUri]?.toList() }
            if (cookies != null) {
                val otherInternalCookies = cookies.map { cookie ->
                    val internalCookie = InternalCookie(cookie)
                    // HttpCookie.isHttpOnly exists only from API 24, so below that httpOnly is
                    // left as InternalCookie sets it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        internalCookie.httpOnly = cookie.isHttpOnly
                    }
                    internalCookie
                }
                val type = object : TypeToken<MutableList<InternalCookie>>() {}.type
                val json = gson.toJson(otherInternalCookies, type)
                // Overwrites the whole JSON list for this base URI; apply writes asynchronously.
                prefs.edit().putString(baseUri.toString(), json).apply()
            }
        }
    }

    /**
     * Scans every entry regardless of its key and takes no lock itself; get calls it while holding
     * the lock. Version 0 cookies use the Netscape-style checks below, and version 1 cookies use
     * HttpCookie.domainMatches.
     */
    fun getCookiesByHost(host: String): ArrayList<HttpCookie> {
        val cookiesToReturn = ArrayList<HttpCookie>()
        val cookiesToRemove = mutableListOf<HttpCookie>()
        for ((_, cookies) in cookieMap) {
            for (cookie in cookies) {
                val domain = cookie.domain
                var domainMatches = false
                if (cookie.version == 0) {
                    /*
                     * Use Netscape cookie matching algorithm
                     */
                    if (domain != null) {
                        // True only when the domain is exactly ".local", ignoring case.
                        val dotIsFirst = ".local".equals(domain, ignoreCase = true)
                        // A leading dot is skipped, so ".example.com" gives firstDot 8. A domain
                        // with no further dot, such as "com" or ".com", or one whose only dot is
                        // last, such as "example.", fails the check below.
                        var firstDot = domain.indexOf('.')
                        if (firstDot == 0) {
                            firstDot = domain.indexOf('.', 1)
                        }
                        if (dotIsFirst || firstDot != -1 && firstDot != domain.length - 1) {
                            // Fails only for the domain ".local" paired with a host that has no
                            // dot.
                            if (host.indexOf('.') != -1 || !dotIsFirst) {
                                val domainLength = domain.length
                                val diff = host.length - domainLength
                                if (diff == 0) {
                                    domainMatches = host.equals(domain, ignoreCase = true) // always compare without considering upper/lower case
                                } else if (diff > 0) {
                                    val tld = host.substring(diff)
                                    // up to Android M only domains starting with a dot are tail-matched
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M || domain.startsWith(".")) {
                                        domainMatches = tld.equals(domain, ignoreCase = true) // always compare without considering upper/lower case
                                    }
                                } else if (diff == -1) {
                                    // The domain might start with a dot but it cannot match if the host would contain a subdomain
                                    if (domain[0] == '.') {
                                        val domainWithoutDot = domain.substring(1)
                                        domainMatches =
                                            host.equals(domainWithoutDot, ignoreCase = true) // always compare without considering upper/lower case
                                    }
                                }
                            }
                        }
                    }
                }
                // A version 0 cookie with a null domain never matches here; it can only be
                // returned by the base-URI lookup in get.
                if (!domainMatches && !(cookie.version == 1 && HttpCookie.domainMatches(domain, host))) {
                    continue
                }
                // Expired cookies are collected and removed after the inner loop, because removing
                // them while iterating the list would throw ConcurrentModificationException.
                if (cookie.hasExpired()) {
                    // expired cookies are removed after the iteration over this list
                    cookiesToRemove.add(cookie)
                } else if (!cookiesToReturn.contains(cookie)) {
                    cookiesToReturn.add(cookie)
                }
            }
            for (element in cookiesToRemove) {
                cookies.remove(element)
            }
            // Cleared so the removals for one entry are not applied to the next entry's list.
            cookiesToRemove.clear()
        }
        return cookiesToReturn
    }

    /**
     * returns the cookies stored for the given <tt>uri</tt>; expired ones are removed from the store
     */
    fun getCookiesForUri(uri: URI): ArrayList<HttpCookie> {
        val toReturn = ArrayList<HttpCookie>()
        for (storedUri in cookieMap.keys) {
            // get passes an already reduced base URI, so this finds the entry written for it by
            // add.
            if (storedUri === uri || uri.compareTo(storedUri) == 0) {
                val storedCookies: MutableList<HttpCookie>? = cookieMap[storedUri]
                if (storedCookies != null) {
                    val iterator = storedCookies.iterator()
                    while (iterator.hasNext()) {
                        val cookie = iterator.next()
                        if (cookie.hasExpired()) {
                            // The iterator's remove deletes expired cookies in place without
                            // breaking the loop.
                            iterator.remove()
                        } else if (!toReturn.contains(cookie)) {
                            toReturn.add(cookie)
                        }
                    }
                }
            }
        }
        return toReturn
    }

    fun removeCookieInternal(uri: URI?, cookie: HttpCookie?): Boolean {
        if (cookie == null) {
            Log.i(javaClass.simpleName, "tried to remove null cookie from cookie store named $storeName. Doing nothing.")
            return true
        }
        if (uri == null) {
            Log.i(javaClass.simpleName, "tried to remove null URI from cookie store named $storeName. Doing nothing.")
            return true
        }
        lock.lock()
        try {
            val baseUri = getBaseUri(uri)
            if (cookieMap[baseUri] != null) {
                val cookies = cookieMap[baseUri]
                if (cookies != null) {
                    // True only if an equal cookie was present. An emptied list stays in the map,
                    // so remove then persists an empty JSON list instead of deleting the key.
                    return cookies.remove(cookie)
                }
            }
            return false
        } finally {
            lock.unlock()
        }
    }

    /**
     * @return true if cookieMap held any entries before it was cleared, false otherwise
     */
    fun clearCookieMap(): Boolean {
        lock.lock()
        try {
            val notEmpty = cookieMap.isNotEmpty()
            cookieMap.clear()
            return notEmpty
        } finally {
            lock.unlock()
        }
    }

    /**
     * @param uri
     * @return the cookies whose domain matches the host of <tt>uri</tt> and the cookies stored for its base URI. If given <tt>uri</tt> is <code>null</code> an empty list will be returned.
     */
    override fun get(uri: URI?): List<HttpCookie> {
        if (uri == null) {
            Log.i(javaClass.simpleName, "getting cookies from cookie store named $storeName for null URI results in empty list")
            return emptyList()
        }
        val toReturn: MutableList<HttpCookie> = ArrayList()
        // The lock covers both helper calls, since neither takes it itself.
        lock.lock()
        try {
            val host = uri.host
            if (host != null) {
                toReturn.addAll(getCookiesByHost(host))
            }
            val cookiesForUri = getCookiesForUri(getBaseUri(uri))
            val notContainedCookiesForUri = mutableListOf<HttpCookie>()
            cookiesForUri.forEach {
                if (!toReturn.contains(it)) {
                    notContainedCookiesForUri.add(it)
                }
            }
            toReturn.addAll(notContainedCookiesForUri)
            return toReturn
        } finally {
            lock.unlock()
        }
    }

    /**
     * Returns a read-only list with duplicates removed; expired cookies are dropped from the map
     * but not from SharedPreferences.
     */
    override fun getCookies(): List<HttpCookie> {
        val toReturn = mutableListOf<HttpCookie>()
        lock.lock()
        try {
            for (cookies in cookieMap.values) {
                val iterator = cookies.iterator()
                while (iterator.hasNext()) {
                    val cookie = iterator.next()
                    if (cookie.hasExpired()) {
                        iterator.remove()
                    } else if (!toReturn.contains(cookie)) {
                        toReturn.add(cookie)
                    }
                }
            }
        } finally {
            lock.unlock()
        }
        return Collections.unmodifiableList(toReturn)
    }

    override fun getURIs(): List<URI?> {
        val toReturn = mutableListOf<URI>()
        lock.lock()
        try {
            // Returns a read-only copy of the keys without any null key, so later map changes do
            // not show up in it.
            val uris: MutableList<URI?> = ArrayList(cookieMap.keys)
            uris.remove(null)
            return Collections.unmodifiableList(uris)
        } finally {
            toReturn.addAll(cookieMap.keys)
            lock.unlock()
        }
    }

    /**
     * A null URI returns false.
     */
    override fun remove(uri: URI?, cookie: HttpCookie?): Boolean {
        synchronized(PersistentCookieStore::class.java) {
            if (uri == null)
                return false
            val mapWasChanged = removeCookieInternal(uri, cookie)

            val baseUri = getBaseUri(uri)
            // Snapshot taken after the removal, so the persisted list is the one left in memory.
            val cookies = lock.withLock { cookieMap[baseUri]?.toList() }
            var otherInternalCookies: MutableList<InternalCookie>? = null
            if (cookies != null) {
                otherInternalCookies = cookies.map { cookie ->
                    val internalCookie = InternalCookie(cookie)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        internalCookie.httpOnly = cookie.isHttpOnly
                    }
                    internalCookie
                }.toMutableList()
            }
            val type = object : TypeToken<MutableList<InternalCookie>>() {}.type
            val json = gson.toJson(otherInternalCookies, type)
            val edit = prefs.edit()
            // The preference key is deleted only when the base URI has no list in the map at all.
            if (cookies == null) {
                edit.remove(baseUri.toString())
            } else {
                edit.putString(baseUri.toString(), json)
            }
            edit.apply()

            // Reports the in-memory removal result, regardless of the preference write.
            return mapWasChanged
        }
    }

    override fun removeAll(): Boolean {
        synchronized(PersistentCookieStore::class.java) {
            clearCookieMap()
            // Clears every key in the preferences file, including entries that failed to load;
            // always returns true.
            prefs.edit().clear().apply()
        }
        return true
    }
}
