/*
 * A zero-argument function object in which receiver picks one of many small jobs and
 * youTubePlayerReady holds the one object that job works on, cast to the type that case expects.
 * Code 0 resumes a YouTube player view: it runs the pending action while the player is not ready,
 * and once it is ready it reloads or re-cues the current video after an HTML5 player error. Code 7
 * collects class-path resource roots. It turns file directories into file-system paths, and it
 * turns jar files into archive file systems by reading each zip's end record and central
 * directory. The other codes return a fragment, a fragment's arguments, or the ViewModelStoreOwner
 * made by another function object, which may be another DispatchLambda. Passing the wrong object
 * for a code fails at the cast when invoke runs.
 */
package youtube.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.common.bufferSource
import app.common.closeWithCause
import app.common.loadOrCueVideo
import app.inject.factories.StoreOwnerFactory
import app.player.PlayerError
import com.quarovex.saas.ma.ui.features.FeaturesFragment
import com.quarovex.saas.ma.ui.goods.GoodsFragment
import com.quarovex.saas.ma.ui.goods_detail.GoodsDetailFragment
import com.quarovex.saas.ma.ui.home.HomeFragment
import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment
import com.quarovex.saas.ma.ui.how_to_order.QuestionFragment
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import com.quarovex.saas.ma.ui.item_details.additional.ManufacturerDetailsFragment
import com.quarovex.saas.ma.ui.item_details.additional.PropertyFragment
import com.quarovex.saas.ma.ui.share_friends.ShareFriendsFragment
import com.quarovex.saas.ma.ui.sorting_choose.SortingDialog
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment
import fileio.ArchiveFileSystem
import fileio.ByteSource
import functions.NoArgFunction
import holders.StoreOwnerHolder
import kotlin.jvm.internal.Lambda
import lists.ListUtils
import lookups.StoreOwnerLookup
import paths.toFilePath
import producers.StoreOwnerProducer
import providers.StoreOwnerProvider
import sources.StoreOwnerSource
import suppliers.StoreOwnerSupplier
import text.findIndex
import text.hasPrefix
import tuples.KeyValuePair
import zipfs.CentralDirectoryEnd
import zipfs.EntryFilter
import zipfs.ResourceRoots
import zipfs.ZipRecord
import zipfs.buildIndex
import zipfs.hexString
import zipfs.readEntry
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

/**
 * Both fields are fixed at construction, so one instance always does the same job. Receiver values
 * outside 0 to 28, negative ones included, reach the else branch.
 */
class DispatchLambda(
    val youTubePlayerReady: Any?,
    val receiver: Int
) : Lambda<Any?>(0), NoArgFunction {
    /**
     * The when expression is the result. Branch 0 yields Unit, branch 7 yields the merged root
     * list, and branches 10, 13, 20 and 23 to 26 yield a non-null arguments Bundle.
     */
    override fun invoke(): Any? {
        return when (this.receiver) {
            0 -> {
                // Branch 0 reads the holder's ready flag, its player and its playback listener.
                val view = this.youTubePlayerReady as YouTubePlayerListenerHolder
                // Before the player is ready only the pending action runs, and the cast requires
                // that action to be a NoArgFunction.
                if (!view.youTubePlayerReady) {
                    (view.pendingAction as NoArgFunction).invoke()
                } else {
                    val playbackListener = view.playbackListener
                    val youTubePlayer = view.youTubePlayer
                    val videoId = playbackListener.videoId
                    // With no known videoId there is nothing to reload, so the only step left is
                    // clearing the error.
                    if (videoId != null) {
                        val playing = playbackListener.playing
                        val html5Error = PlayerError.HTML_5_PLAYER
                        // The error is compared by identity with HTML_5_PLAYER. If playing,
                        // loadOrCueVideo runs at once with the ready flag and the current second.
                        // If paused, a VideoCommandRunnable with last argument 0 is posted to the
                        // player's handler. Any other error does neither.
                        if (playing && playbackListener.error === html5Error) {
                            loadOrCueVideo(youTubePlayer, playbackListener.ready, videoId, playbackListener.currentSecond)
                        } else if (!playing && playbackListener.error === html5Error) {
                            val currentSecond = playbackListener.currentSecond
                            youTubePlayer.handler.post(VideoCommandRunnable(youTubePlayer, videoId, currentSecond, 0))
                        }
                    }
                    // The error is cleared on every ready pass, so a stored HTML_5_PLAYER error
                    // triggers one reload. If it stayed set, each later invoke would reload again.
                    playbackListener.error = null
                }

                Unit
            }
            // Supplier branches call the captured object and cast its result, so a supplier that
            // returns anything other than a ViewModelStoreOwner fails here.
            1 -> (this.youTubePlayerReady as StoreOwnerProducer).invoke() as ViewModelStoreOwner
            // Branches 2, 5, 8, 11, 14 and 18 return the captured fragment itself.
            2 -> this.youTubePlayerReady as FeaturesFragment
            // The inner instance's result is cast to ViewModelStoreOwner. Its receiver must
            // therefore be an owner-returning code such as 2, not 0, 7 or an arguments branch.
            3 -> (this.youTubePlayerReady as DispatchLambda).invoke() as ViewModelStoreOwner
            4 -> (this.youTubePlayerReady as StoreOwnerHolder).invoke() as ViewModelStoreOwner
            5 -> this.youTubePlayerReady as ShareFriendsFragment
            6 -> (this.youTubePlayerReady as DispatchLambda).invoke() as ViewModelStoreOwner
            7 -> {
                // Each root is a pair of a file system and a path inside it. The class loader and
                // the system file system both come from ResourceRoots.
                val roots = this.youTubePlayerReady as ResourceRoots
                val classLoader = roots.classLoader
                val systemFileSystem = roots.systemFileSystem

                // Plain directories on the class path
                val directories = Collections.list(classLoader.getResources(""))
                val fileRoots = ArrayList<Any>()
                for (url in directories) {
                    // Only URLs with the file protocol give a root. Others yield null and are
                    // skipped below.
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        // Going through toURI and File decodes escaped characters into a plain
                        // path string.
                        KeyValuePair(systemFileSystem, toFilePath(File(url.toURI()).toString(), false))
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }

                // Jar files on the class path, found through their manifests
                val manifests = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarRoots = ArrayList<Any>()
                for (url in manifests) {
                    val urlString = url.toString()
                    var root: Any? = null
                    // Only manifests reached through jar:file: URLs are handled. Any other URL
                    // form adds no root.
                    if (hasPrefix(urlString, "jar:file:", false)) {
                        // The "!" separates the jar's location from the entry path. If it is
                        // absent (-1), this manifest adds no root.
                        val separatorIndex = findIndex(6, urlString, "!")
                        if (separatorIndex != -1) {
                            // substring(4, separatorIndex) drops the leading "jar:". For
                            // jar:file:<path>!/META-INF/MANIFEST.MF it keeps file:<path>, which
                            // URI.create and File turn into the jar's path.
                            val zipPath = toFilePath(File(URI.create(urlString.substring(4, separatorIndex))).toString(), false)
                            val predicate = EntryFilter.instance
                            val fileHandle = systemFileSystem.openForReading(zipPath)
                            val archive = try {
                                // The end of central directory record is at least 22 bytes long
                                val scanEnd = fileHandle.size() - 22
                                // A file shorter than 22 bytes cannot hold the record, so it is
                                // rejected before any read.
                                if (scanEnd < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The comment length is a 16-bit field, so the record lies within
                                // 65536 bytes of scanEnd. For a 100000-byte file, scanEnd is 99978
                                // and stopOffset is 34442. For a 100-byte file, scanEnd is 78 and
                                // stopOffset is 0.
                                val stopOffset = Math.max(scanEnd - 65536L, 0L)
                                var eocdOffset = scanEnd
                                // On a match this source stays open so the fields after the
                                // signature can be read from it. After each miss it is closed.
                                lateinit var eocdSource: ByteSource
                                var diskNumber = 0
                                var centralDirectoryDisk = 0
                                var entriesOnDisk = 0L
                                var totalEntries = 0L
                                // Scan backwards past a possible archive comment for the record's signature
                                while (true) {
                                    eocdSource = bufferSource(fileHandle.sourceAt(eocdOffset))
                                    try {
                                        // On a match, four unsigned 16-bit fields follow: this
                                        // disk, the central directory's disk, entries on this disk
                                        // and total entries.
                                        if (eocdSource.readIntLe() == 101010256) {
                                            // Masking with 0xffff keeps the short unsigned, so an
                                            // all-ones field reads as 65535 rather than -1.
                                            diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                                            centralDirectoryDisk = eocdSource.readShortLe().toInt() and 0xffff
                                            entriesOnDisk = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                                            totalEntries = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                                            break
                                        }
                                    } catch (e: Throwable) {
                                        eocdSource.close()
                                        throw e
                                    }
                                    eocdSource.close()
                                    // The scan steps back one byte at a time. The last offset
                                    // checked is stopOffset itself.
                                    eocdOffset += -1L
                                    if (eocdOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }

                                var commentLength = 0
                                var record = try {
                                    // Multi-disk archives are refused. Both entry counts must
                                    // match and both disk numbers must be zero.
                                    if (entriesOnDisk != totalEntries || diskNumber != 0 || centralDirectoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // This skips the 4-byte central directory size, since only its
                                    // offset is kept.
                                    eocdSource.skip(4L)
                                    // The offset is unsigned 32-bit. The mask keeps values at or
                                    // above 2^31 positive once widened to Long.
                                    val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                                    commentLength = eocdSource.readShortLe().toInt() and 0xffff
                                    // This classic record uses entriesOnDisk as its entry count.
                                    // It is replaced if a Zip64 record is found.
                                    val endRecord = CentralDirectoryEnd(entriesOnDisk, centralDirectoryOffset, commentLength)
                                    // This reads past the archive comment bytes.
                                    eocdSource.readString(commentLength.toLong())
                                    endRecord
                                } catch (e: Throwable) {
                                    eocdSource.close()
                                    throw e
                                }
                                eocdSource.close()

                                // A Zip64 locator, if present, sits right before the end record
                                val locatorOffset = eocdOffset - 20
                                // The locator check runs only when the end record starts past byte
                                // 20.
                                if (locatorOffset > 0L) {
                                    val locatorSource = bufferSource(fileHandle.sourceAt(locatorOffset))
                                    try {
                                        if (locatorSource.readIntLe() == 117853008) {
                                            val zip64Disk = locatorSource.readIntLe()
                                            val zip64RecordOffset = locatorSource.readLongLe()
                                            // The disk count must be 1 and the Zip64 record must
                                            // be on disk 0.
                                            if (locatorSource.readIntLe() != 1 || zip64Disk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            val zip64Source = bufferSource(fileHandle.sourceAt(zip64RecordOffset))
                                            val zip64Record = try {
                                                val signature = zip64Source.readIntLe()
                                                // The record offset came from the locator, so a
                                                // mismatch is reported with both signatures in hex.
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + hexString(101075792) +
                                                            " but was " + hexString(signature)
                                                    )
                                                }
                                                // This skips the 8-byte record size and the two
                                                // 2-byte version fields.
                                                zip64Source.skip(12L)
                                                val zip64DiskNumber = zip64Source.readIntLe()
                                                val zip64CentralDirectoryDisk = zip64Source.readIntLe()
                                                val zip64EntriesOnDisk = zip64Source.readLongLe()
                                                if (zip64EntriesOnDisk != zip64Source.readLongLe() || zip64DiskNumber != 0 || zip64CentralDirectoryDisk != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // This skips the 8-byte central directory size.
                                                zip64Source.skip(8L)
                                                val zip64CentralDirectoryOffset = zip64Source.readLongLe()
                                                // The comment length is carried over from the
                                                // classic record, so it must already have been read
                                                // above.
                                                CentralDirectoryEnd(zip64EntriesOnDisk, zip64CentralDirectoryOffset, commentLength)
                                            } catch (e: Throwable) {
                                                closeWithCause(zip64Source, e)
                                                throw e
                                            }
                                            zip64Source.close()
                                            // From here on, the Zip64 entry count and offset take
                                            // the place of the 16-bit and 32-bit values.
                                            record = zip64Record
                                        }
                                    } catch (e: Throwable) {
                                        closeWithCause(locatorSource, e)
                                        throw e
                                    }
                                    locatorSource.close()
                                }

                                val centralDirectoryOffset = record.centralDirectoryOffset
                                val entries = ArrayList<ZipRecord>()
                                val directorySource = bufferSource(fileHandle.sourceAt(centralDirectoryOffset))
                                try {
                                    var entryIndex = 0L
                                    val entryCount = record.entryCount
                                    // Exactly entryCount entries are read in sequence from the
                                    // central directory's start.
                                    while (entryIndex < entryCount) {
                                        val entry = readEntry(directorySource)
                                        // Every local header must start before the central
                                        // directory. One entry that points at or past it aborts
                                        // the whole call with IOException.
                                        if (entry.offset >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // EntryFilter.instance decides which entries get indexed,
                                        // and its result is cast to Boolean.
                                        if (predicate.invoke(entry) as Boolean) {
                                            entries.add(entry)
                                        }
                                        entryIndex += 1L
                                    }
                                } catch (e: Throwable) {
                                    closeWithCause(directorySource, e)
                                    throw e
                                }
                                directorySource.close()
                                // The archive file system gets the jar path, the system file
                                // system and an index built only from the kept entries.
                                ArchiveFileSystem(zipPath, systemFileSystem, buildIndex(entries))
                            } catch (e: Throwable) {
                                closeWithCause(fileHandle, e)
                                throw e
                            }
                            // The handle is closed once parsing succeeds. The archive receives the
                            // path, not this handle.
                            fileHandle.close()
                            // Each jar root pairs its archive with ResourceRoots.ROOT as the path
                            // inside it.
                            root = KeyValuePair(archive, ResourceRoots.ROOT)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // ListUtils.merge gets jarRoots first and fileRoots second, and its result is this
                // branch's value.
                ListUtils.merge(jarRoots, fileRoots)
            }
            8 -> this.youTubePlayerReady as GoodsFragment
            9 -> (this.youTubePlayerReady as DispatchLambda).invoke() as ViewModelStoreOwner
            10 -> {
                // Arguments branches return the fragment's Bundle. When arguments is null, they
                // throw IllegalStateException naming the fragment instead of returning null.
                val fragment: Fragment = this.youTubePlayerReady as SortingDialog
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                arguments
            }
            11 -> this.youTubePlayerReady as GoodsDetailFragment
            12 -> (this.youTubePlayerReady as DispatchLambda).invoke() as ViewModelStoreOwner
            13 -> {
                val fragment: Fragment =
                    this.youTubePlayerReady as com.quarovex.saas.ma.ui.sorting_choose_v2.SortingDialog
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                arguments
            }
            14 -> this.youTubePlayerReady as HomeFragment
            15 -> (this.youTubePlayerReady as DispatchLambda).invoke() as ViewModelStoreOwner
            // Branches 16 and 17 do identical work, and branches 21 and 22 likewise share
            // StoreOwnerSupplier.
            16 -> (this.youTubePlayerReady as StoreOwnerFactory).invoke() as ViewModelStoreOwner
            17 -> (this.youTubePlayerReady as StoreOwnerFactory).invoke() as ViewModelStoreOwner
            18 -> this.youTubePlayerReady as CyriLiaFragment
            19 -> (this.youTubePlayerReady as DispatchLambda).invoke() as ViewModelStoreOwner
            20 -> {
                // Branches 20 and 23 to 26 repeat the null-arguments check for their own fragment
                // types.
                val fragment: Fragment = this.youTubePlayerReady as QuestionFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                arguments
            }
            21 -> (this.youTubePlayerReady as StoreOwnerSupplier).invoke() as ViewModelStoreOwner
            22 -> (this.youTubePlayerReady as StoreOwnerSupplier).invoke() as ViewModelStoreOwner
            23 -> {
                val fragment: Fragment = this.youTubePlayerReady as ItemDetailsFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                arguments
            }
            24 -> {
                val fragment: Fragment = this.youTubePlayerReady as ManufacturerDetailsFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                arguments
            }
            25 -> {
                val fragment: Fragment = this.youTubePlayerReady as PropertyFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                arguments
            }
            26 -> {
                val fragment: Fragment = this.youTubePlayerReady as StockStoresForOrderFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                arguments
            }
            27 -> (this.youTubePlayerReady as StoreOwnerProvider).invoke() as ViewModelStoreOwner
            // Every other code, negative ones included, falls to the StoreOwnerLookup branch after
            // this one.
            28 -> (this.youTubePlayerReady as StoreOwnerSource).invoke() as ViewModelStoreOwner
            else -> (this.youTubePlayerReady as StoreOwnerLookup).invoke() as ViewModelStoreOwner
        }
    }
}
