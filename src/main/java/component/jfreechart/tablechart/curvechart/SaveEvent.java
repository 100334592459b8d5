/*
 * Carries the chart edits to be saved to SaveListener callbacks: a Vector of edit records and, for
 * the customized curve, a second Vector of times. Both vectors are stored as given, and the
 * one-argument constructor leaves customCurveInfo null until it is set.
 */
package component.jfreechart.tablechart.curvechart;

import java.util.Vector;

/**
 * 可理解为事件，保存修改的数据
 */
public class SaveEvent {
    Vector vModifyInfo; //被修改的数据

    Vector customCurveInfo; //定制（总修改数据项的各个时间）

    public SaveEvent(Vector vModifyInfo) {
        this.vModifyInfo = vModifyInfo;
    }

    public Vector getVModifyInfo() {
        return vModifyInfo;
    }

    public void setVModifyInfo(Vector modifyInfo) {
        vModifyInfo = modifyInfo;
    }

    public Vector getCustomCurveInfo() {
        return customCurveInfo;
    }

    public void setCustomCurveInfo(Vector customCurveInfo) {
        this.customCurveInfo = customCurveInfo;
    }

    public SaveEvent(Vector vModifyInfo, Vector customCurveInfo) {
        super();
        this.vModifyInfo = vModifyInfo;
        this.customCurveInfo = customCurveInfo;
    }


}
