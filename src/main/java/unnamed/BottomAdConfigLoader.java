package unnamed;

// SHELL
public class BottomAdConfigLoader {
}
