// Stand-in for PictureSelector (com.luck.picture), which no registry serves, under the name the code gives it.
// It hands on to Android's own picker (ACTION_GET_CONTENT), reads each picked item through the ContentResolver /
// MediaStore into a LocalMedia (with a file copy in the app's cache where the item has no file path), filters by
// kind and size, crops images through the given CropEngine, and calls back with the list.
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorProvider {
    private final FragmentActivity activity;
    private int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean gif = true;
    private boolean crop = true;
    private long minFileSize;
    private long maxFileSizeKb;
    private CropEngine cropEngine;

    private PictureSelectorProvider(Context context) {
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        activity = (FragmentActivity) context;
    }

    public static PictureSelectorProvider create(Context context) {
        return new PictureSelectorProvider(context);
    }

    public static PictureSelectorProvider create(Fragment fragment) {
        return new PictureSelectorProvider(fragment.requireActivity());
    }

    public PictureSelectorProvider openGallery(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public PictureSelectorProvider maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectorProvider maxVideoSelectNum(int maxVideoSelectNum) {
        return mimeType == MediaTypes.ofVideo() ? maxSelectNum(maxVideoSelectNum) : this;
    }

    public PictureSelectorProvider minSelectNum(int minSelectNum) {
        // Ignored here, as the system picker cannot require a smallest count; PictureSelector will
        // not confirm fewer items than this.
        return this;
    }

    public PictureSelectorProvider selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** The system picker offers no camera, preview, original or compression choice: these are accepted as given. */
    public PictureSelectorProvider isCamera(boolean camera) {
        return this;
    }

    public PictureSelectorProvider isPreview(boolean preview) {
        return this;
    }

    public PictureSelectorProvider isEnablePreviewAudio(boolean previewAudio) {
        return this;
    }

    public PictureSelectorProvider isOriginal(boolean original) {
        return this;
    }

    public PictureSelectorProvider isCompress(boolean compress) {
        return this;
    }

    public PictureSelectorProvider isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectorProvider isCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** Smallest size kept, in bytes. */
    public PictureSelectorProvider minFileSize(long bytes) {
        this.minFileSize = bytes;
        return this;
    }

    /** Largest size kept, in KB. */
    public PictureSelectorProvider filterMaxFileSize(long kb) {
        this.maxFileSizeKb = kb;
        return this;
    }

    public PictureSelectorProvider imageEngine(EngineProvider engine) {
        return this;
    }

    public PictureSelectorProvider setCropEngine(CropEngine cropEngine) {
        this.cropEngine = cropEngine;
        return this;
    }

    public void forResult(OnResultCallback<LocalMedia> callback) {
        PickerFragment fragment = new PickerFragment();
        fragment.request = this;
        fragment.callback = callback;
        // PictureSelector opens its own selector screen, but here a fragment with no view is added
        // to the activity instead; that fragment starts the system picker and reports back through
        // callback.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, PickerFragment.class.getName()).commitNowAllowingStateLoss();
    }

    Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == MediaTypes.ofImage()) {
            intent.setType("image/*");
        } else if (mimeType == MediaTypes.ofVideo()) {
            intent.setType("video/*");
        } else if (mimeType == MediaTypes.ofAudio()) {
            intent.setType("audio/*");
        } else {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != PictureConfig.SINGLE && maxSelectNum > 1);
    }

    boolean keeps(LocalMedia media) {
        // PictureSelector leaves GIFs (when isGif(false)) and files outside the size bounds out of
        // its grid. The system picker shows them all, so they are dropped here only after picking.
        // With filterMaxFileSize(500) the cap is 500 * 1024 = 512000 bytes, and 0 or less means no
        // cap.
        if (!gif && "image/gif".equals(media.getMimeType())) return false;
        if (media.getSize() < minFileSize) return false;
        return maxFileSizeKb <= 0 || media.getSize() <= maxFileSizeKb * 1024;
    }

    /** Runs the pick (and crops) inside the calling activity, then removes itself. */
    public static class PickerFragment extends Fragment {
        private static final int REQUEST_PICK = 0x5e1;
        private static final int REQUEST_CROP = 0x5e2;
        PictureSelectorProvider request;
        OnResultCallback<LocalMedia> callback;
        private final ArrayList<LocalMedia> picked = new ArrayList<>();
        private int cropIndex;
        private File cropFile;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                finish();
                return;
            }
            startActivityForResult(request.pickIntent(), REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode == REQUEST_PICK) {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.onCancel();
                    finish();
                    return;
                }
                for (Uri uri : uris(data)) {
                    // The system picker takes no upper count, unlike PictureSelector, which stops
                    // the user at maxSelectNum. Here extra picks are dropped in picking order, and
                    // only kept items count, so with maxSelectNum 9, twelve picks of which two are
                    // filtered out still yield nine.
                    if (picked.size() >= request.maxSelectNum) break;
                    LocalMedia media = read(requireContext(), uri);
                    if (media != null && request.keeps(media)) picked.add(media);
                }
                if (picked.isEmpty()) {
                    callback.onCancel();
                    finish();
                    return;
                }
                cropIndex = -1;
                cropNext();
            } else if (requestCode == REQUEST_CROP) {
                if (resultCode == Activity.RESULT_OK && cropFile.length() > 0) {
                    picked.get(cropIndex).setCutPath(cropFile.getAbsolutePath());
                }
                cropNext();
            }
        }

        private void cropNext() {
            boolean crops = request.crop && request.cropEngine != null;
            while (crops && ++cropIndex < picked.size()) {
                LocalMedia media = picked.get(cropIndex);
                if (media.getMimeType() != null && media.getMimeType().startsWith("image/")) {
                    cropFile = new File(dir(requireContext()), "crop_" + System.currentTimeMillis() + ".jpg");
                    ArrayList<String> paths = new ArrayList<>();
                    for (LocalMedia m : picked) paths.add(m.getRealPath());
                    request.cropEngine.onStartCrop(this, Uri.parse(media.getPath()), Uri.fromFile(cropFile), paths, REQUEST_CROP);
                    return;
                }
            }
            callback.onResult(picked);
            finish();
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private static ArrayList<Uri> uris(Intent data) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        private static File dir(Context context) {
            File dir = new File(context.getCacheDir(), "picker");
            dir.mkdirs();
            return dir;
        }

        /** The item's id, name, type, size and duration from its provider, and a file path (copied if need be). */
        private static LocalMedia read(Context context, Uri uri) {
            ContentResolver resolver = context.getContentResolver();
            long id = -1;
            long size = 0;
            long duration = 0;
            String name = uri.getLastPathSegment();
            String data = null;
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                data = uri.getPath();
                size = new File(data).length();
            } else {
                try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        id = getLong(cursor, MediaStore.MediaColumns._ID, id);
                        size = getLong(cursor, OpenableColumns.SIZE, size);
                        duration = getLong(cursor, MediaStore.MediaColumns.DURATION, duration);
                        int col = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (col >= 0 && !cursor.isNull(col)) name = cursor.getString(col);
                        col = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        if (col >= 0 && !cursor.isNull(col)) data = cursor.getString(col);
                    }
                } catch (RuntimeException ignored) {
                    // a provider without these columns: the copy below gives name and size
                }
            }
            if (id < 0) id = Math.abs((long) uri.hashCode());
            String mime = resolver.getType(uri);
            if (mime == null) {
                String ext = android.webkit.MimeTypeMap.getFileExtensionFromUrl(name);
                mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
            if (TextUtils.isEmpty(data) || !new File(data).isFile()) {
                File copy = new File(dir(context), id + "_" + new File(String.valueOf(name)).getName());
                try (InputStream in = UCropHelper.open(context, uri); OutputStream out = new FileOutputStream(copy)) {
                    if (in == null) return null;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (Exception e) {
                    return null;
                }
                data = copy.getAbsolutePath();
                if (size <= 0) size = copy.length();
            }
            if (duration <= 0 && mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
                try {
                    retriever.setDataSource(data);
                    String ms = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (ms != null) duration = Long.parseLong(ms);
                } catch (RuntimeException ignored) {
                    // no readable duration
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing held
                    }
                }
            }
            return new LocalMedia(id, uri.toString(), data, name, mime, size, duration);
        }

        private static long getLong(Cursor cursor, String column, long fallback) {
            int col = cursor.getColumnIndex(column);
            return col >= 0 && !cursor.isNull(col) ? cursor.getLong(col) : fallback;
        }
    }
}
