package component.table.basic;

import java.util.EventListener;

/**
 * 【表头排序联动接口】表头排序时触发的事件，通知其他联动的表排序【接口】
 *
 */
public interface TableSortListener extends EventListener {
	/** 表排序时触发 */
	public void tableSorted(TableSortEvent e);
}
