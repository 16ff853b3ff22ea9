/*
 * Saves a Bitmap as a PNG into an app-private directory obtained from Context.getDir, and loads it
 * back from there. The setters return this, so callers can chain setFileName and setDirectoryName
 * before calling save or load. Both operations resolve their path through createFile, so load
 * finds a saved image only when the directory and file names match. Errors are printed and
 * swallowed rather than thrown.
 */
package com.elradex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    /**
     * These defaults apply when the setters are not called: the directory name is passed to getDir
     * and the file name is resolved inside that directory.
     */
    private String  directoryName = "images";
    private String  fileName = "image.png";
    private Context context;

    public ImageSaver(Context context) {
        this.context = context;
    }

    public ImageSaver setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageSaver setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
        return this;
    }

    public void save(Bitmap bitmapImage) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(createFile());
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    private File createFile() {
        // getDir creates the directory if it is absent, so save needs no separate mkdirs step.
        File directory = context.getDir(directoryName, Context.MODE_PRIVATE);
        return new File(directory, fileName);
    }

    /**
     * Returns null when the file is missing, because the FileNotFoundException is caught, or when
     * decodeStream cannot decode the data.
     */
    public Bitmap load() {
        FileInputStream inputStream = null;
        Bitmap          bitmap      = null;
        try {
            inputStream = new FileInputStream(createFile());
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}
