package unnamed;

/** Hears an ad image's load (loaded, failed). */
public class ImageLoadingListener extends LoadRequest {
}
