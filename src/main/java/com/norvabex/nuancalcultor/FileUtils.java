/*
 * Holds file helpers that work on paths relative to the external storage root, plus a lookup from
 * a Uri to a file path. ExportDbRunnable uses fileExists and deleteFile to clear an old export,
 * then writeFile to stream the database into place.
 */
package com.norvabex.nuancalcultor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

//文件操作类
public final class FileUtils {
    /**
     * Ends with a slash, so relative paths append directly; "nuannuan/nuan.db" becomes the root
     * path followed by "/nuannuan/nuan.db".
     */
    private String rootPath = Environment.getExternalStorageDirectory() + "/";
    
    //用于获取当前系统对应Uri的路径
    public static String getFilePath(Context context, Uri uri) {
        // A content Uri returns the DATA column of the first row, and a file Uri returns its path.
        // Any other scheme, an empty result or any exception gives null.
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
           String[] column = new String[]{MediaStore.Images.ImageColumns.DATA};
            try (Cursor cursor =
                      context.getContentResolver().query(uri, column, null, null, null)) {
              // A null cursor or a missing column throws here; the empty catch turns that into a
              // null return.
              int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(columnIndex);
               }
            } catch (Exception e) {
           }
       } else if(ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
           return uri.getPath();
        }
        return null;
    }
    //InputStream to file
    //@param path: 写入文件的相对路径
    //@param fileName: 写入文件的文件名
    //@return: 返回写入文件，创建文件失败返回null
    public final File writeFile(String path, String fileName, InputStream input) {
        File file = null;
        OutputStream output = null;
        // Counts chunks written, not bytes, and is used only for logging.
        int count = 0;
        Log.d("the file to be written",path+"/"+fileName);
        try {
            //在SD卡上创建文件, 使文件上层目录创建全
            new File(rootPath + path).mkdirs();
            //创建文件
            File target = new File(rootPath  + path+"/"+fileName);
            // Returns false for an existing file, which FileOutputStream then truncates and
            // overwrites.
            target.createNewFile();
            file = target;
            //将文件流写入到file文件中
            output = new FileOutputStream(file);
            byte[] b = new byte[4096];
            int j = 0;
            while( (j = input.read(b)) != -1 ) {
                output.write(b, 0, j);
                count++;
                Log.d("writting",""+count);
            }
            output.flush();
        } catch(Exception e) {
            e.printStackTrace();
            Log.e("write", "出现异常");
            file = null;
        }
        finally {
            try {
                // If an exception occurs before the stream opens, output is still null; this call
                // then throws, and the inner catch prints it.
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any failure, even partway through the copy, returns null.
        return file;
    }

    
    //检测文件是否存在
  //@param fileName: 检测的文件的相对路径
  //@return: 返回文件是否存在
  public final boolean fileExists(String fileName) {
      File file = new File(rootPath + fileName);
      // The name is taken as relative to rootPath, like in deleteFile.
      return file.exists();
  }
  //删除指定文件
  //@param fileName: 文件的相对路径
  //@return: 返回文件是否删除成功
  public final boolean deleteFile(String fileName) {
      Log.d("the file to be deleted",fileName);
	  File file = new File(rootPath  + fileName);
      if(file.exists()) {
          // A missing file also gives false, so false does not tell a missing file from a failed
          // delete.
          return file.delete();
        }
        return false;
    }

}
