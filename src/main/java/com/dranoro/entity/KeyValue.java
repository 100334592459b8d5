package com.dranoro.entity;

/**
 * 下拉框选项：显示文字与取值。
 */
public class KeyValue<T> {

	private String key;
	private T value;

	public KeyValue(String key, T value) {
		this.key = key;
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	@Override
	public String toString() {
		return key;
	}
}
