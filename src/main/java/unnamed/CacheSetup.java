package unnamed;

// SHELL
public class CacheSetup {
}
