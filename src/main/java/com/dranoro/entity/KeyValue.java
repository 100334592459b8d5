/*
 * Typed combo-box option. The constructor hands MapData the value before the key, and getValue
 * casts the stored value back to T without a check.
 */
package com.dranoro.entity;

import component.table.basic.MapData;

/**
 * 下拉框选项：显示文字与取值，即组件库的 MapData 带上取值的类型。
 */
public class KeyValue<T> extends MapData {

	public KeyValue(String key, T value) {
		super(value, key);
	}

	@SuppressWarnings("unchecked")
	public T getValue() {
		return (T) getDataValue();
	}
}
