/*
 * Creates an empty file in the Pictures folder of external storage, creating the folder if needed,
 * with a name from FileUtils.getFileName followed by the given suffix.
 */
package hxzc.com.planetplan.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 拍照图片的存储文件（放在外部存储的 Pictures 下，FileProvider 的 external-path 可访问）
 */
public class FileStorage {

    public File createFile(String suffix) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists, so its result is not checked.
        dir.mkdirs();
        File file = new File(dir, FileUtils.getFileName() + suffix);
        try {
            // A failed create is only printed, and the File object is still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
