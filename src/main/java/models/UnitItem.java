package models;

import java.io.Serializable;

/** One unit-converter category: its icon and its name. Sent on as the "UnitConverterModels" list. */
public class UnitItem implements Serializable {
    public int iconId;
    public String title;
}
