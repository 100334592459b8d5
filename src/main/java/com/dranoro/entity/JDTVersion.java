/*
 * Version bean: version is a primitive double that reads 0.0 until set, while updatetype is a
 * boxed Integer that stays null until set.
 */
package com.dranoro.entity;

/**
 * 版本信息：本地表 U_JD_VERSION 与后台版本接口共用。
 */
public class JDTVersion {

	private double version;
	private Integer updatetype; // 1:需要更新接口数据

	public double getVersion() {
		return version;
	}

	public void setVersion(double version) {
		this.version = version;
	}

	public Integer getUpdatetype() {
		return updatetype;
	}

	public void setUpdatetype(Integer updatetype) {
		this.updatetype = updatetype;
	}
}
