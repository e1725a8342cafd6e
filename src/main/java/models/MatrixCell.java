package models;

/** One cell of the matrix-size picker (row and column from 0). */
public class MatrixCell {
    public int row;
    public int column;

    public MatrixCell(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
