/*
 * Passes a code file, optimized directory and library search path unchanged to the superclass
 * constructor.
 */
package measurement;

import com.google.android.gms.internal.measurement.e2_2;

import java.io.File;

public final class FileBackedStore extends e2_2 {

    public FileBackedStore(File codeFile, File optimizedDirectory, String librarySearchPath) {
        super(codeFile,optimizedDirectory,librarySearchPath);
    }
}
