package unnamed;

/**
 * A {@link java.util.function.DoubleSupplier} which is allowed to throw exceptions.
 *
 * @param <E> the exception type thrown by this function
 */
public interface ThrowingDoubleSupplier<E extends Throwable> {
    /**
     * Gets a result.
     *
     * @return a result
     * @throws E if an error occurs.
     */
    double getAsDouble() throws E;
}
