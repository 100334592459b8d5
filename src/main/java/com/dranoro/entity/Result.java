/*
 * Wraps a single EovaUser reference, which stays null until setUser is called.
 */
package com.dranoro.entity;

public class Result {
	private EovaUser user;

	public EovaUser getUser() {
		return user;
	}

	public void setUser(EovaUser user) {
		this.user = user;
	}
	
}
