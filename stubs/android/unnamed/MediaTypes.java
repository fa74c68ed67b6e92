// Stand-in for PictureSelector's SelectMimeType (com.luck.picture), which no registry serves, under the name
// the code gives it: the kinds of media a picker opens.
package unnamed;

public final class MediaTypes {
    private MediaTypes() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    public static int imageType() {
        return ofImage();
    }

    public static int videoType() {
        return ofVideo();
    }
}
