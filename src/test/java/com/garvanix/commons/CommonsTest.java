/*
 * Checks BeanHelper conversions between a bean, text, maps and request parameters, plus the output
 * of CacheHelper and CodeHelper.
 */
package com.garvanix.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvanix.Servlets;
import com.garvanix.zapi.DBHelperTest.User;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CommonsTest {

	@Test
	public void beanToTextAndBackThroughTextMapAndRequest() throws Exception {
		User user = new User();
		user.setId("7");
		user.setName("ann");
		assertEquals("[id=7,name=ann]", BeanHelper.toString(user));

		// Spaces around pairs are dropped, so " name=bob" still sets name to "bob".
		User fromText = (User) BeanHelper.refertForObject("id=8, name=bob", new User());
		assertEquals("8", fromText.getId());
		assertEquals("bob", fromText.getName());
		// Keys come back uppercased. The empty value and the pair with two '=' signs are both left
		// out, leaving one entry.
		Map map = BeanHelper.refertForMap("id=9,name=,x=a=b");
		assertEquals("9", map.get("ID"));
		assertEquals(1, map.size());

		Map params = new HashMap();
		params.put("name", "cid");
		// Request parameter names are uppercased as keys too.
		assertEquals("cid", BeanHelper.refertForMapByRequest(Servlets.request(params)).get("NAME"));
		assertEquals("cid", ((User) BeanHelper.refertForObjectByRequest(Servlets.request(params), new User())).getName());
		assertNull(BeanHelper.refertForObjectByMap(null, new User()));
		Map row = new HashMap();
		row.put("id", "10");
		// A value full of commas, parentheses and '=' is copied whole when it comes from a map
		// rather than being parsed from text.
		row.put("name", "Smith, Ann (x=1)");
		User fromMap = (User) BeanHelper.refertForObjectByMap(row, new User());
		assertEquals("10", fromMap.getId());
		assertEquals("Smith, Ann (x=1)", fromMap.getName());
	}

	@Test
	public void cacheAndCodes() {
		CacheHelper.setCache("k", "v");
		assertEquals("v", CacheHelper.getCache("k"));
		CacheHelper.clearCache();
		assertNull(CacheHelper.getCache("k"));

		assertEquals(32, CodeHelper.createUUID().length());
		assertNotEquals(CodeHelper.createUUID(), CodeHelper.createUUID());
		String id = CodeHelper.createTimeID();
		assertTrue(id, id.matches("\\d{24}"));
	}
}
