package unnamed;

/**
 * An interface for executable initialization.
 */
public interface Initializable {

    /**
     * An abstraction of the initialization process.
     */
    void initialize();
}
