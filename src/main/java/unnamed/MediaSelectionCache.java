/*
 * Holds picker state in static fields shared by every caller: selected media, a media cache, extra
 * media, the folder list and the current folder. Setters clear and refill the existing final lists
 * instead of replacing them, so lists returned by the getters stay live and see later changes.
 * Only the selected-media list is guarded by the class lock, and only in some of its methods.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public final class MediaSelectionCache {
    public static final int MAX_COUNT = 200;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 0;

    public static final int INDEX_NONE = -1;

    private static LocalMediaFolder currentFolder;
    private static final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    private static final ArrayList<LocalMedia> mediaCache = new ArrayList<>();
    private static final ArrayList<LocalMedia> extraMedia = new ArrayList<>();
    private static final ArrayList<LocalMediaFolder> folderList = new ArrayList<>();

    public static ArrayList<LocalMedia> getSelectedMedia() {
        synchronized (MediaSelectionCache.class) {
            return selectedMedia;
        }
    }

    /**
     * A null list is ignored and the current extra media stay as they are; otherwise the list is
     * emptied, then filled with the given items in order.
     */
    public static void setExtraMedia(ArrayList<LocalMedia> mediaList) {
        if (mediaList != null) {
            clearExtraMedia();
            extraMedia.addAll(mediaList);
        }
    }

    public static void setCurrentFolder(LocalMediaFolder currentMediaFolder) {
        currentFolder = currentMediaFolder;
    }

    public static LocalMediaFolder getCurrentFolder() {
        return currentFolder;
    }

    /**
     * Null is ignored; otherwise the folder list is emptied and refilled with the given folders in
     * order.
     */
    public static void setFolderList(List<LocalMediaFolder> folders) {
        if (folders != null) {
            clearFolders();
            folderList.addAll(folders);
        }
    }

    public static void clearFolders() {
        if (folderList.size() > 0) {
            folderList.clear();
        }
    }

    public static ArrayList<LocalMediaFolder> getFolderList() {
        return folderList;
    }

    public static ArrayList<LocalMedia> getExtraMedia() {
        return extraMedia;
    }

    public static void clearExtraMedia() {
        if (extraMedia.size() > 0) {
            extraMedia.clear();
        }
    }

    public static void clearMediaCache() {
        if (mediaCache.size() > 0) {
            mediaCache.clear();
        }
    }

    public static void clearSelectedMedia() {
        synchronized (MediaSelectionCache.class) {
            if (selectedMedia.size() > 0) {
                selectedMedia.clear();
            }
        }
    }

    public static ArrayList<LocalMedia> getMediaCache() {
        return mediaCache;
    }

    /**
     * Returns the first selected item's path, or an empty string when nothing is selected.
     */
    public static String getFirstPath() {
        return selectedMedia.size() > 0 ? selectedMedia.get(0).getPath() : "";
    }

    public static int getSelectedCount() {
        return selectedMedia.size();
    }

    /**
     * The cache is cleared before copying, and the list must not be null, since addAll would then
     * throw after the clear.
     */
    public static void replaceMediaCache(ArrayList<LocalMedia> images) {
        clearMediaCache();
        mediaCache.addAll(images);
    }

    public static synchronized void addSelectedMedia(LocalMedia localMedia) {
        selectedMedia.add(localMedia);
    }

    public static synchronized void addAllSelected(ArrayList<LocalMedia> mediaList) {
        selectedMedia.addAll(mediaList);
    }
}
