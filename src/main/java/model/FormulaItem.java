package model;

/** One tile of a grid: its icon and its display name. */
public class FormulaItem {
    public int iconRes;
    public String name;

    public FormulaItem(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }
}
