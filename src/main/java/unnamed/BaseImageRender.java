package unnamed;

// SHELL
public class BaseImageRender {
}
