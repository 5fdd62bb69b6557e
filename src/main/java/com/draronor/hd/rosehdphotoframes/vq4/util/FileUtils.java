/*
 * Builds timestamped JPEG paths inside a named folder on external storage, creating the folder if
 * needed; both methods return null when the folder cannot be made.
 */
package com.draronor.hd.rosehdphotoframes.vq4.util;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    public static File getAlbumDir(String Name){
        File storageDir = new File(Environment.getExternalStorageDirectory().toString()+"/"+ Name);

        if (!storageDir.exists()){
            if (!storageDir.mkdirs()){
                return null;
            }
        }

        return storageDir;
    }

    public static File createImageFile(String Name){

        File image = null;
        // Names follow yyyyMMdd_HHmmss, so two calls within the same second give the same path.
        // The returned File is only a path, and nothing is written here.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.UK).format(new Date());
        File dir = getAlbumDir(Name);
        if (dir != null){
            image = new File(dir+File.separator+timeStamp+".jpg");
        }

        return image;
    }
}
