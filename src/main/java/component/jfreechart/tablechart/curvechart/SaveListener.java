/*
 * Callback that receives a SaveEvent carrying the modified curve data.
 */
package component.jfreechart.tablechart.curvechart;

import java.util.EventListener;

/**
 * 侦听事件，保存修改的数据
 */
public interface SaveListener extends EventListener {
    void save_ActionPerformed(SaveEvent e);
}
