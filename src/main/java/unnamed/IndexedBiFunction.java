package unnamed;

import com.google.common.base.Preconditions;
import java.util.function.BiFunction;

/**
 * An analog of {@code java.util.function.BiFunction} that also receives an index.
 */
public interface IndexedBiFunction<T, U, R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param index the index of the element
     * @param t the function's first argument
     * @param u the function's second argument
     * @return the function result
     */
    R applyIndexed(int index, T t, U u);

    /**
     * Adapts a {@code BiFunction} to {@code IndexedBiFunction}, ignoring the index.
     */
    class BiFunctionAdapter {

        /**
         * Private so the holder cannot be instantiated; use the static of method.
         */
        private BiFunctionAdapter() {
        }

        /**
         * @param fcn a {@code BiFunction} implementation
         * @param <T> the type of the first argument to the function
         * @param <U> the type of the second argument to the function
         * @param <R> the type of the result of the function
         */
        public static <T, U, R> IndexedBiFunction<T, U, R>
        of(BiFunction<? super T, ? super U, ? extends R> fcn) {
            // Rejects null when adapting, so the error shows up here instead of on the first
            // applyIndexed call.
            Preconditions.checkNotNull(fcn);
            return new IndexedBiFunction<T, U, R>() {
                @Override
                public R applyIndexed(int index, T t, U u) {
                    // The index is discarded.
                    return fcn.apply(t, u);
                }
            };
        }
    }
}
