/*
 * compareValues reverses Double.compare: compareValues(3, 1) is negative, so higher scores sort
 * first.
 */
package unnamed;

/**
 * 按分数排序：分数高的在前
 */
public abstract class ComparatorBase {

    protected int compareValues(double first, double second) {
        return Double.compare(second, first);
    }
}
