package unnamed;

public interface Merger {
    Sequence merge(Sequence... values);
}
