// Stand-in for PictureSelector's LocalMedia (com.luck.picture), which no registry serves:
// one picked media item, as unnamed.PictureSelectorProvider reads it from the system picker and MediaStore.
package com.luck.picture.lib.entity;

import android.text.TextUtils;

public class LocalMedia {
    private final long id;
    private final String path;
    private final String realPath;
    private final String fileName;
    private final String mimeType;
    private final long size;
    private final long duration;
    private String cutPath;

    public LocalMedia(long id, String path, String realPath, String fileName, String mimeType, long size, long duration) {
        this.id = id;
        this.path = path;
        this.realPath = realPath;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    /** The content uri the picker handed back. */
    public String getPath() {
        return path;
    }

    /** A file path of the media. */
    public String getRealPath() {
        return realPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /** The cropped file if the media was cropped, else the media's own file. */
    public String getAvailablePath() {
        // PictureSelector starts from getPath() instead and may also pick compressed or sandbox
        // copies; this stub falls back to the real path and knows only crops.
        return TextUtils.isEmpty(cutPath) ? realPath : cutPath;
    }
}
