/*
 * Holds one edit to a chart point: the curve index, the point's index within that curve, the new
 * value, the curve key and the point's time as formatted text. ModifyMode creates these when a
 * drag ends and keeps at most one per curve and point pair in the chart panel's list of edits.
 */
package component.jfreechart.tablechart.curvechart;

/**
 * 类用于保存每一次修改的信息
 */
public class ModifyInfo {
    //被修改的第几条曲线
    int seriesIndex;

    //被修改的点的位置
    int index;

    //被修改的值
    double value;

    //第几列值(定制)
    String key;

    //时间
    String sTime;

    /**
     * The parameter order (key, series, point, time, value) differs from the field order, so
     * callers must pass the key first and the value last.
     */
    public ModifyInfo(String key, int seriesIndex, int index, String sTime, double value) {
        this.seriesIndex = seriesIndex;
        this.index = index;
        this.value = value;
        this.key = key;
        this.sTime = sTime;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public void setSeriesIndex(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSTime() {
        return sTime;
    }

    public void setSTime(String time) {
        sTime = time;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }


}
