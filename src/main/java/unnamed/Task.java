package unnamed;

public abstract class Task extends BaseTask {
    public long timestamp;

    public int priority;

    public abstract void execute();

    public interface Handler2<S extends Task> {
        void handle(S s);
    }
}
