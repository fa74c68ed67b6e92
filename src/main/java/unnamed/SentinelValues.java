/*
 * Holds two shared int constants: an invalid-index marker and a default count.
 */
package unnamed;

public class SentinelValues {
   
    public static final int INVALID_INDEX = -999;

   
    public static final int DEFAULT_COUNT = 1;
}
