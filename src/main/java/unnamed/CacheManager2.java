package unnamed;

// SHELL
public class CacheManager2 {
}
