/*
 * Global on flag plus integer priority levels, LOW through HIGH being 5 to 7.
 */
package unnamed;

public class FeatureSwitches {
    public static final boolean enabled = true;

    public interface Priority {
        int NONE = 0;
        int LOW = 5;
        int MEDIUM = 6;
        int HIGH = 7;
    }
}
