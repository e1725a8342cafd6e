package model;

/**
 * One tile of a formula, shape or symbol grid: its icon and its text. The text is the display
 * name for the formula and shape grids and the image file's path for the symbol tiles, which
 * read it as filePath.
 */
public class FormulaItem {
    public int iconRes;
    public String name;
    public String filePath;

    public FormulaItem(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
        this.filePath = name;
    }
}
