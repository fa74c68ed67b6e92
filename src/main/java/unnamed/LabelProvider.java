/*
 * Supplies a label string through its single getLabel method.
 */
package unnamed;

public interface LabelProvider {
  String getLabel();
}
