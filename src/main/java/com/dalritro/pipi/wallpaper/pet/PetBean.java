/*
 * Plain serializable holder with a getter and setter for each private field. It also implements
 * ExecItem, giving its id as text and its VIP flag. Strings start empty rather than null; id and
 * vipFeatures start at zero.
 */
package com.dalritro.pipi.wallpaper.pet;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.ExecItem;

/** A desktop pet: its id, name, preview image, VIP flag and the address of its animation files (a zip). */
@Keep
public class PetBean implements Serializable, ExecItem {
    private long id;
    private String wallpaperName = "";
    private String previewImage = "";
    private String downloadUrl = "";
    private int vipFeatures;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWallpaperName() {
        return wallpaperName;
    }

    public void setWallpaperName(String wallpaperName) {
        this.wallpaperName = wallpaperName;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String getExecId() {
        // String.valueOf writes the numeric id in decimal, e.g. id 42 gives "42".
        return String.valueOf(id);
    }

    @Override
    public int getExecVipFeatures() {
        // Reads the same field as getVipFeatures, so setVipFeatures changes what both return.
        return vipFeatures;
    }

    public int getVipFeatures() {
        return vipFeatures;
    }

    public void setVipFeatures(int vipFeatures) {
        this.vipFeatures = vipFeatures;
    }
}
