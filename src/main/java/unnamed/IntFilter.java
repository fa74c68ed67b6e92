/*
 * Single-method test on an int, usable as a lambda.
 */
package unnamed;

public interface IntFilter {
    boolean accept(int i);
}
