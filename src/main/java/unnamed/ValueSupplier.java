/*
 * Provider that returns the same ValueHolder on every get call, after first dispatching it through
 * Event.Dispatcher.
 */
package unnamed;

public final class ValueSupplier implements ValueProvider
{
    public final ValueHolder value;

    public ValueSupplier(final ValueHolder holder) {
        this.value = holder;
    }

    @Override
    public final Object get() {
        ValueHolder holder = this.value;
        Event.Dispatcher.dispatch(holder);
        return holder;
    }
}
