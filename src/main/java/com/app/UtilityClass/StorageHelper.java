/*
 * Reports whether external storage is mounted with write access.
 */
package com.app.UtilityClass;

import android.os.Environment;

public class StorageHelper {

    public boolean isExternalStorageAvailableAndWriteable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
