/*
 * Bundles unrelated callback implementations into one class whose kind number, fixed at
 * construction, picks the branch taken by b and zza. The companion holds process-wide RSA
 * decryption state: initKeyStore must run first to set keyStore, the privateKey getter reads the
 * root key alias from that store, and decrypt uses the key while holding lock. Key store and
 * cipher failures of the expected types are logged and rethrown as a5.c_2 with code 1022, and any
 * other exception passes through unchanged. The remaining members cover DNS lookup with extra
 * hosts, Base64 and UTF-8 decoding, task chaining and HTTP header filtering.
 */
package app.crypto

import B.m_2
import L1.w
import com.google.mlkit.common.sdkinternal.MlKitThreadPool
import okhttp3.Response
import okhttp3.Dns
import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.fragment.app.FragmentManager
import b1.o_2
import b1.t_2
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.J3_2
import com.google.android.gms.internal.measurement.M1_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.huawei.wisesecurity.ucs.credential.outer.HACapability
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.MGF1ParameterSpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

class KeyStoreManager(val kind: Int) : Dns, m_2, I4.a_2, I4.b, L1.e, HACapability, OnFailureListener, DynamiteModule.VersionPolicy,
    SuccessContinuation<Any, List<Any>>, Continuation<Any?, Any?>, j1.g, app.analytics3.FlagSupplier {

    /**
     * Both arguments are discarded, and only the kind value 15 is kept.
     */
    constructor(host: T2.c_2, first: Int, second: Int) : this(15)

    /**
     * Both arguments are discarded, and only the kind value 2 is kept.
     */
    constructor(owner: M1_2, manager: FragmentManager) : this(2)

    override fun b(container: w): Any {
        // Kind 8 returns a new MlKitThreadPool. Every other kind installs an o_2 through t_2.b and
        // returns a kind 0 instance.
        when (kind) {
            8 -> return MlKitThreadPool()
            else -> {
                // The fetched value is only cast, so a component of another type fails here with
                // ClassCastException.
                container.a(N2.h::class.java) as N2.h
                // Locking on the t_2 class serialises this install with any other code that
                // synchronises on that class.
                synchronized(t_2::class.java) {
                    val setFlags = (1 or 2).toByte()
                    if (setFlags.toInt() != 3) {
                        val builder = StringBuilder()
                        if ((setFlags.toInt() and 1) == 0) {
                            builder.append(" enableFirelog")
                        }
                        if ((setFlags.toInt() and 2) == 0) {
                            builder.append(" firelogEventType")
                        }
                        throw IllegalStateException("Missing required properties:" + builder.toString())
                    }
                    t_2.b(o_2())
                }
                return KeyStoreManager(0)
            }
        }
    }

    /**
     * Gathers addresses for hostname itself first, then x5.a_2.a, in that order. Hosts that
     * fail are skipped, so the result may be empty.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        val addresses = ArrayList<InetAddress>()
        val collection = listOf(hostname)
        val hosts = ArrayList<String>(collection.size + 1)
        hosts.addAll(collection)
        // Duplicates are not removed, so a host in x5.a_2.a equal to hostname is resolved twice
        // and its addresses appear twice.
        hosts.addAll(x5.a_2.a)
        for (host in hosts) {
            try {
                val resolved = try {
                    InetAddress.getAllByName(host).toList()
                } catch (e: NullPointerException) {
                    // A NullPointerException from getAllByName is turned into an
                    // UnknownHostException that keeps it as the cause, so the outer catch skips
                    // this host like any other unresolvable one.
                    val failure = UnknownHostException("Broken system behaviour for dns lookup of $host")
                    failure.initCause(e)
                    throw failure
                }
                addresses.addAll(resolved)
            } catch (e: UnknownHostException) {
                // hosts that cannot be resolved are skipped
            }
        }
        return addresses
    }

    /**
     * Ignores both arguments and always returns null.
     */
    override fun d(key: String?, value: String?): String? = null

    @Throws(K4.a_2::class)
    override fun e(encoded: String): ByteArray {
        try {
            // URL_SAFE expects '-' and '_' in place of '+' and '/'; any decode error, such as an
            // invalid character, is rethrown as K4.a_2 carrying the original message.
            return Base64.decode(encoded, Base64.URL_SAFE)
        } catch (exception: Exception) {
            throw K4.a_2("Base64 decode fail : " + exception.message)
        }
    }

    /**
     * list must be a List of Task objects; the returned task succeeds with their results in list
     * order once all of them succeed, and fails if any of them fails.
     */
    override fun then(list: Any): Task<List<Any>> = Tasks.whenAllSuccess<Any>(list as List<Task<*>>)

    /**
     * The incoming task is ignored, and the continuation always yields null.
     */
    override fun then(task: Task<Any?>): Any? = null

    /**
     * Sets selection to 0 when both versions are 0, to -1 when local is at least remote, and to 1
     * otherwise. For example, local 3 and remote 5 give 1.
     */
    override fun selectModule(
        context: Context,
        moduleId: String,
        versions: DynamiteModule.VersionPolicy.IVersions
    ): DynamiteModule.VersionPolicy.SelectionResult {
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        result.localVersion = versions.zza(context, moduleId)
        val remoteVersion = versions.zzb(context, moduleId, true)
        result.remoteVersion = remoteVersion
        val localVersion = result.localVersion
        if (localVersion == 0 && remoteVersion == 0) {
            result.selection = 0
            return result
        }
        // Ties favour the local copy: local 5 and remote 5 give -1.
        result.selection = if (localVersion >= remoteVersion) -1 else 1
        return result
    }

    /**
     * Invalid UTF-8 sequences become the replacement character rather than causing an exception.
     */
    override fun j(bytes: ByteArray): String = String(bytes, StandardCharsets.UTF_8)

    override fun onEvent(context: Context, name: String, event: M4.b) {
        // event must be an M4.a_2, or the cast throws ClassCastException; its b field is forwarded
        // together with the constant 1 and the name.
        com.huawei.location.lite.common.report.a_2.c().d(1, name, (event as M4.a_2).b)
    }

    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    override fun zza(): Any {
        // Kinds 21 and 22 return a Boolean, while 23, 24 and 26 narrow a Long to Int. Kinds 25, 27
        // and 28, and every other kind, return the Long as is. Each branch first calls get on
        // H3_2.b or d3_2.b and discards the result.
        when (kind) {
            21 -> {
                H3_2.b.get()
                return J3_2.j.a() as Boolean
            }
            22 -> {
                H3_2.b.get()
                return J3_2.g.a() as Boolean
            }
            23 -> {
                d3_2.b.get()
                // toInt keeps only the low 32 bits, so 4294967297 becomes 1.
                return (f3_2.d0.a() as Long).toInt()
            }
            24 -> {
                d3_2.b.get()
                return (f3_2.i0.a() as Long).toInt()
            }
            25 -> {
                d3_2.b.get()
                return f3_2.b.a() as Long
            }
            26 -> {
                d3_2.b.get()
                return (f3_2.G.a() as Long).toInt()
            }
            27 -> {
                d3_2.b.get()
                return f3_2.Z.a() as Long
            }
            28 -> {
                d3_2.b.get()
                return f3_2.h.a() as Long
            }
            else -> {
                d3_2.b.get()
                return f3_2.l0.a() as Long
            }
        }
    }

    companion object {
        /**
         * A shared instance with kind 17, which falls to the else branch in both b and zza.
         */
        val instance = KeyStoreManager(17)
        /**
         * The monitor that serialises decrypt calls; initKeyStore does not take it.
         */
        val lock = Any()
        /**
         * Stays null until initKeyStore succeeds.
         */
        var keyStore: KeyStore? = null
        val privateKey: PrivateKey?
            get() {
                return try {
                    // Reading this before initKeyStore makes the !! throw NullPointerException,
                    // and the catch rethrows it as is. A missing alias yields null. A key that is
                    // not a PrivateKey fails the cast with ClassCastException, which is also
                    // rethrown unchanged.
                    keyStore!!.getKey("ucs_alias_rootKey", null) as PrivateKey?
                } catch (exception: Exception) {
                    if (exception !is KeyStoreException && exception !is NoSuchAlgorithmException &&
                        exception !is UnrecoverableKeyException
                    ) {
                        throw exception
                    }
                    Log.e("KeyStoreManager", "getPrivateKey failed, " + exception.message)
                    throw a5.c_2(1022L, "getPrivateKey failed , exception " + exception.message)
                }
            }

        @Throws(a5.c_2::class)
        fun initKeyStore() {
            // Returns at once after the first successful call, so repeated calls do no further
            // work.
            if (keyStore != null) {
                return
            }
            try {
                val store = KeyStore.getInstance("AndroidKeyStore")
                store.load(null)
                // Assigned only after load succeeds, so a failed attempt leaves keyStore null and
                // the next call retries.
                keyStore = store
                Log.i("KeyStoreManager", "initKeyStore ok")
            } catch (exception: Exception) {
                if (exception !is KeyStoreException && exception !is CertificateException &&
                    exception !is IOException && exception !is NoSuchAlgorithmException
                ) {
                    throw exception
                }
                Log.e("KeyStoreManager", "initKeyStore failed, " + exception.message)
                throw a5.c_2(1022L, "initKeyStore failed , exception " + exception.message)
            }
        }

        @Throws(a5.c_2::class)
        fun decrypt(encryptedData: ByteArray): ByteArray {
            return synchronized(lock) {
                try {
                    // The OAEP spec below overrides the defaults of the transformation string:
                    // SHA-256 for the main digest but SHA-1 inside MGF1. The encrypting side must
                    // use the same pair, or doFinal fails with BadPaddingException.
                    val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
                    // Reading privateKey here may itself throw a5.c_2, which is not among the
                    // types checked below and so passes through unchanged.
                    cipher.init(
                        Cipher.DECRYPT_MODE,
                        privateKey,
                        OAEPParameterSpec(
                            "SHA-256",
                            "MGF1",
                            MGF1ParameterSpec.SHA1,
                            PSource.PSpecified.DEFAULT
                        )
                    )
                    // The return value of update is discarded, and the plaintext returned is the
                    // output of doFinal alone.
                    cipher.update(encryptedData)
                    cipher.doFinal()
                } catch (exception: Exception) {
                    // Only these six types are wrapped; anything else, such as a runtime
                    // exception, propagates unchanged and still releases lock.
                    if (exception !is NoSuchAlgorithmException && exception !is InvalidKeyException &&
                        exception !is NoSuchPaddingException && exception !is BadPaddingException &&
                        exception !is IllegalBlockSizeException && exception !is InvalidAlgorithmParameterException
                    ) {
                        throw exception
                    }
                    Log.e("KeyStoreManager", "doDecrypt failed, " + exception.message)
                    throw a5.c_2(1022L, "doDecrypt failed , exception " + exception.message)
                }
            }
        }

        // Drops the body of a response, keeping everything else.
        fun stripBody(response: Response?): Response? {
            // A null response, or one whose body is null, is returned unchanged.
            if (response?.body != null) {
                // A new response is built, so the caller's original response keeps its body.
                val builder = response.newBuilder()
                builder.body(null)
                return builder.build()
            }
            return response
        }

        // Hop-by-hop headers are not end-to-end.
        fun isEndToEnd(name: String?): Boolean {
            // The comparison ignores case, so "keep-alive" gives false; a null name matches none
            // of the names and gives true.
            return !"Connection".equals(name, ignoreCase = true) &&
                !"Keep-Alive".equals(name, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
                !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                !"TE".equals(name, ignoreCase = true) &&
                !"Trailers".equals(name, ignoreCase = true) &&
                !"Transfer-Encoding".equals(name, ignoreCase = true) &&
                !"Upgrade".equals(name, ignoreCase = true)
        }
    }
}
