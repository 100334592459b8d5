/*
 * Holds one staff account's identifiers and login details, all as Strings, including the ids.
 * Because the ids are compared as text, "10" and "010" count as different. It is a serializable
 * bean with only getters and setters and no toString override.
 */
package com.dranoro.entity;

import java.io.Serializable;

/**
 * <pre>
 * Title:保存员工账号的javaBean
 * </pre>
 *
 */
public class User implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize; acc_pwd, like
	 * every field, is part of the serialized form.
	 */
	private static final long serialVersionUID = 1L;
	private String id;			// 保存员工id
	private String s_id; 		// 企业id
	/**
	 * A String here but an Integer in ServerJdOrderInfo and ServerJdItemInfo, so linking them
	 * needs a conversion.
	 */
	private String boss_id; 	// 老板id
	private String acc_lname; 	// 员工账号
	private String acc_pwd; 	// 账号密码
	private String acc_status; 	// 账号状态
	private String acc_mobile; 	// 手机号码
	private String acc_remark; 	// 备注
	private String acc_type; 	// 账号类型
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getS_id() {
		return s_id;
	}
	
	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
	
	public String getBoss_id() {
		return boss_id;
	}
	
	public void setBoss_id(String boss_id) {
		this.boss_id = boss_id;
	}
	
	public String getAcc_lname() {
		return acc_lname;
	}
	
	public void setAcc_lname(String acc_lname) {
		this.acc_lname = acc_lname;
	}
	
	public String getAcc_pwd() {
		return acc_pwd;
	}
	
	public void setAcc_pwd(String acc_pwd) {
		this.acc_pwd = acc_pwd;
	}
	
	public String getAcc_status() {
		return acc_status;
	}
	
	public void setAcc_status(String acc_status) {
		this.acc_status = acc_status;
	}
	
	public String getAcc_mobile() {
		return acc_mobile;
	}
	
	public void setAcc_mobile(String acc_mobile) {
		this.acc_mobile = acc_mobile;
	}
	
	public String getAcc_remark() {
		return acc_remark;
	}
	
	public void setAcc_remark(String acc_remark) {
		this.acc_remark = acc_remark;
	}
	
	public String getAcc_type() {
		return acc_type;
	}
	
	public void setAcc_type(String acc_type) {
		this.acc_type = acc_type;
	}
	
}
