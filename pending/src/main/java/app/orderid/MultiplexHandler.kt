/*
 * Bundles many single-method callback interfaces from AndroidX insets, Media3 extraction, caching,
 * gain, analytics and ConstraintLayout interpolation into one class, so one instance can be handed
 * to whichever of these APIs needs a callback. The constructor's variant number is the only state.
 * Each override reads it in a when expression and forwards its arguments to a helper picked by
 * that number, with an else branch for any unlisted value. One instance can serve several
 * interfaces, so a variant only changes the methods whose when lists it.
 */
package app.orderid

import app.payload.Payload
import app.serialization.PayloadFormat
import app.transform.Transformer

import android.net.Uri
import android.view.SurfaceView
import android.view.View

import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.audio.DefaultGainProvider
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.a_2
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.c_2
import androidx.media3.extractor.amr.AmrExtractor
import androidx.media3.extractor.flac.FlacExtractor
import androidx.media3.extractor.flv.FlvExtractor
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mkv.MatroskaExtractor
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.SubtitleParser

import java.lang.reflect.Constructor
import java.nio.charset.Charset

    /**
     * variant never changes after construction, so an instance always takes the same branch in
     * each method; for example variant 3 is listed nowhere, so it gets Transition.b in
     * getInterpolation and FragmentedMp4Extractor.b in createExtractors.
     */
    class MultiplexHandler(private val variant: Int) :
        OnApplyWindowInsetsListener,
        Transformer,
        Interpolator,
        DebugViewProvider,
        ListenerSet.Event<Player.Listener>,
        DefaultGainProvider.FadeProvider,
        CacheKeyFactory,
        ListenerSet.IterationFinishedEvent<AnalyticsListener>, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory,
        Id3Decoder.FramePredicate
    {

    // Ignores variant; the unchecked cast throws for anything that is not a Payload, null
    // included, and the encoded text is returned as UTF-8 bytes.
    override fun apply(value: Any?): Any {
        val payload = value as Payload
        return PayloadFormat.instance.encode(payload).toByteArray(Charset.forName("UTF-8"))
    }

    // Ignores variant, so every instance builds cache keys the same way.
    override fun buildCacheKey(dataSpec: DataSpec): String {
        return a_2.a(dataSpec)
    }

    // Only variants 21 to 24, 26 and 27 pick their own factory; 25, the variant evaluate reserves
    // for Id3Decoder, falls to the else branch here like every other unlisted value.
    override fun createExtractors(): Array<Extractor?>? {
        return when(variant){
            21 -> c_2.e()
            22 -> AmrExtractor.a()
            23 -> FlacExtractor.a()
            24 -> FlvExtractor.a()
            26 -> MatroskaExtractor.b()
            27 -> Mp3Extractor.a()
            else -> FragmentedMp4Extractor.b()
        }
    }

    override fun createExtractors(
        uri: Uri?,
        responseHeaders: MutableMap<String?, MutableList<String?>?>?
    ): Array<Extractor?>? {
        // Hands over this instance together with uri and headers, whatever the variant, and passes
        // null arguments on unchanged.
        return c_2.a(this, uri, responseHeaders)
    }

    override fun evaluate(
        version: Int,
        id0: Int,
        id1: Int,
        id2: Int,
        id3: Int
    ): Boolean {
        // Only variant 25 routes to Id3Decoder; every other value, including the extractor
        // variants, goes to Mp3Extractor.b.
        return when(variant){
            25 -> Id3Decoder.a(version, id0, id1, id2 , id3)
            else -> Mp3Extractor.b(version, id0, id1, id2 , id3)
        }
    }

    override fun experimentalSetCodecsToParseWithinGopSampleDependencies(flags: Int): ExtractorsFactory? {
        // The when holds only an else branch, so every variant gets the same call.
        return when(variant){
            else -> c_2.b(this, flags)
        }
    }
    override fun experimentalSetTextTrackTranscodingEnabled(textTrackTranscodingEnabled: Boolean): ExtractorsFactory {
        // Both branches make the same call, so the result does not depend on variant.
        when(variant){
            21 -> return c_2.c(this, textTrackTranscodingEnabled);
            else -> {
                return c_2.c(this, textTrackTranscodingEnabled);
            }
        }

    }

    override fun getConstructor(): Constructor<out Extractor?>? {
        // Only variant 19 takes DefaultExtractorsFactory.a; all others take b.
        when(variant){
            19 -> return DefaultExtractorsFactory.a();
            else -> return DefaultExtractorsFactory.b();
        }

    }


    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        // Ignores variant and forwards the requested size unchanged.
        return androidx.media3.common.b.a(width, height)
    }

    override fun getGainFactorAt(
        positionUs: Long,
        durationUs: Long
    ): Float {
       // Variants 13, 14 and 15 each get their own gain function; any other value, including 0,
       // uses DefaultGainProvider.a.
       return when(variant){
           13 ->DefaultGainProvider.d(positionUs, durationUs)
           14 ->DefaultGainProvider.c(positionUs, durationUs)
           15 ->DefaultGainProvider.b(positionUs, durationUs)
           else ->DefaultGainProvider.a(positionUs, durationUs)
        }
    }

    override fun getInterpolation(f: Float): Float {
       // Variants 4 to 9 map to distinct Transition functions; everything else, such as 0 or 10,
       // uses Transition.b.
       return when(variant){
            4 -> Transition.a(f)
            5 -> Transition.h(f)
            6 -> Transition.f(f)
            7 -> Transition.e(f)
            8 -> Transition.c(f)
            9 -> Transition.g(f)
           else -> Transition.b(f)
        }
    }

    override fun invoke(listener: Player.Listener) {
        // Same callback for every variant: each listener the set iterates is told the first frame
        // was rendered.
        listener.onRenderedFirstFrame()
    }

    override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
        // Both branches make the same call, so variant 12 behaves like any other.
        return when(variant){
            12 -> DefaultAnalyticsCollector.p0(listener, flags)
            else -> DefaultAnalyticsCollector.p0(listener, flags)
        }
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when(variant){
            0 ->{
                // Asking for the combined mask yields, per side, the largest of system bars,
                // cutout and keyboard; with a 24px status bar and a 300px keyboard, top is 24 and
                // bottom 300.
                var insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime())
                // Variant 0 keeps the view's existing top padding, so only left, right and bottom
                // follow the insets.
                v.setPadding(insets.left, v.getPaddingTop(), insets.right, insets.bottom)
            }
            else ->{
                val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                or WindowInsetsCompat.Type.ime())
                // Every other variant applies all four sides, including the status bar height at
                // the top.
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            }
        }

        // The insets go back unconsumed, so child views still receive them.
        return windowInsets


    }


    override fun setSubtitleParserFactory(subtitleParserFactory: SubtitleParser.Factory): ExtractorsFactory? {
        when(variant){
            // Both branches make the same call, so variant 20 behaves like any other.
            20 -> return c_2.d(this, subtitleParserFactory)
            else ->return c_2.d(this, subtitleParserFactory)
        }
    }

}
