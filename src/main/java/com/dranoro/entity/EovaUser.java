/*
 * Mutable bean of four string fields with plain getters and setters. Nothing is checked or
 * derived, so each field stays null until its setter runs, and the password is held as plain text
 * for as long as the object lives.
 */
package com.dranoro.entity;

/**
 * 登录后台服务的用户：登录时带用户名和密码，登录成功后由服务端返回 uid、access_token、sid。
 */
public class EovaUser {

	private String uid;
	private String password;
	private String access_token;
	private String sid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
