package glide;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Loads a source object into a MediaExtractor or a MediaMetadataRetriever.
 */
public interface MediaMetadataLoader {

  /**
   * @throws IOException on read errors.
   */
   void loadExtractor(MediaExtractor extractor, Object source) throws IOException;

   /**
    * Unlike loadExtractor, this declares no checked exception.
    */
   void loadRetriever(MediaMetadataRetriever retriever, Object source);
}
