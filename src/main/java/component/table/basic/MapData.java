/*
 * Pairs a stored value with the value shown for it: toString prints the display value, or nothing
 * when it is null, while equality looks only at the stored value.
 */
package component.table.basic;

public class MapData {
    private Object dataValue;
    private Object displayValue;

    public MapData(Object dataValue, Object displayValue) {
        this.dataValue = dataValue;
        this.displayValue = displayValue;
    }

    public Object getDataValue() {
        return dataValue;
    }

    public void setDataValue(Object dataValue) {
        this.dataValue = dataValue;
    }

    public Object getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(Object displayValue) {
        this.displayValue = displayValue;
    }

    public String toString() {
        if (displayValue == null)
            return "";
        else
            return displayValue.toString();
    }

    public boolean equals(Object obj) {
        // A null stored value matches only a null argument.
        if (dataValue == null || obj == null) {
            if (dataValue == null && obj == null)
                return true;
            else
                return false;
        } else {
            // Another MapData compares by its stored value, and any other object is compared
            // directly, e.g. new MapData(1, "one").equals(1) is true.
            if (obj instanceof MapData)
                return dataValue.equals(((MapData) obj).getDataValue());
            else
                return dataValue.equals(obj);
        }
    }
}
