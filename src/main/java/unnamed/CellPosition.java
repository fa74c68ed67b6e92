/*
 * Mutable value object for a row, column and layer, where equality and hashing use all three
 * fields.
 */
package unnamed;

public class CellPosition {

    private int row;
    private int col;
    private int layer;

    public CellPosition(int row, int col, int layer) {
        this.row = row;
        this.col = col;
        this.layer = layer;
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the check compares getClass, an instance of a subclass never equals an instance
        // of this class.
        if (obj != null && getClass() == obj.getClass()) {
            CellPosition cellPosition = (CellPosition) obj;
            if (row != cellPosition.row) {
                return false;
            }
            if (col != cellPosition.col) {
                return false;
            }
            return layer == cellPosition.layer;
        } else {
            return false;
        }
    }

    @Override 
    public int hashCode() {
        // For example, row 1, col 2, layer 3 gives (1*31+2)*31+3 = 1026.
        return ((row * 31) + col) * 31 + layer;
    }

    /**
     * The setters change fields that hashCode uses, so mutating an instance while it is a key in a
     * hash-based set or map makes it unfindable there.
     */
    public void setCol(int col) {
        this.col = col;
    }

    public int getLayer() {
        return layer;
    }

    public int getRow() {
        return row;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getCol() {
        return col;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
