package unnamed;

// SHELL
public class LoadRequest {
}
