/*
 * Carries a sorted table as the event source, plus the row mapping that TableSortListener
 * implementations use to reorder linked tables.
 */
package component.table.basic;

import java.util.EventObject;

/**
 * 【排序对应值】表头排序时触发的事件，通知其他联动的表排序【对应值构造】
 *
 */
public class TableSortEvent extends EventObject {
	/** 排序后的行号与现行行号的对应值。【如：排序后的第一行原本的行号是第四行】 */
	private int[] rowRelations;

	public TableSortEvent(WuluJTable table, int[] rowRelations) {
		super(table);
		this.rowRelations = rowRelations;
	}

	/** 取排序后的行号与现行行号的对应值。【如：排序后的第一行原本的行号是第四行】【取值】 */
	public int[] getRowRelations() {
		return this.rowRelations;
	}
}
