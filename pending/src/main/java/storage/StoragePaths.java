/*
 * Builds file paths once, at class initialization, from the application's files directory. On API
 * 24 and later that directory is taken from device-protected storage.
 */
package storage;

import android.content.Context;
import android.os.Build;

import androidx.camera.camera2.internal.t_2;

import application.ApplicationHolder;

import java.io.File;

/**
 * Paths inside the app's files directory, taken from device-protected storage where available.
 */
public abstract class StoragePaths {

    /**
     * The trailing separator lets callers append a file name directly.
     */
    public static final String filesDirPath = make_file(ApplicationHolder.getApplication()).getPath() + File.separator;
    public static final String libVdrPath = t_2.q(new StringBuilder(), make_file(ApplicationHolder.getApplication())
            .getPath(), File.separator, "libVdr.so");

    static File make_file(Context app) {
        // From Android N on, device-protected storage is used, which stays readable before the
        // user unlocks the device.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? app.createDeviceProtectedStorageContext().getFilesDir() : app.getFilesDir();
    }
}
