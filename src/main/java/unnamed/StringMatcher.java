/*
 * Contract for testing input strings against patterns and for extracting or resolving values from
 * them.
 */
package unnamed;

public interface StringMatcher {

    String extractValue(String input, String pattern);

    String resolve(String input, String pattern);

    boolean matches(String input, String pattern);
}
