/*
 * Resets the database with StandIns.freshDatabase, inserts one U_JD_ACCOUNT row and reads it back
 * through DBService.queryBeanList as a User, checking that each column fills the field of the same
 * name.
 */
package com.dranoro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranoro.StandIns;
import com.dranoro.entity.User;

import org.junit.Test;

public class DBUtilTest {

	@Test
	public void columnsFillTheFieldsOfTheSameNameAndNullsStayNull() {
		StandIns.freshDatabase();
		DBService.execute("insert into U_JD_ACCOUNT(ID,ACC_LNAME,ACC_PWD,ACC_MOBILE) values('7','jd_alice','pw',13800000000)");
		// ACC_MOBILE is inserted as a bare number but comes back as the String "13800000000", and
		// ACC_REMARK is never inserted, so its field must stay null.
		User u = DBService.queryBeanList("select * from U_JD_ACCOUNT", User.class).get(0);
		assertEquals("7", u.getId());
		assertEquals("jd_alice", u.getAcc_lname());
		assertEquals("13800000000", u.getAcc_mobile());
		assertNull(u.getAcc_remark());
	}
}
