package unnamed;

// SHELL
public class ImageLoadingListener {
}
