/*
 * Holds connection settings: driver, URL, user name, password, pool sizes, wait time and an extra
 * parameter string. Values are stored as given with no checks, and the int settings read 0 until
 * set.
 */
package com.garvanix.properties.jdbc;

/**
 * @接口或类名 : JdbcPropertiesBean
 * @功 能 : jdbc配置信息实体,连接池以其字段内容区分
 */
public class JdbcPropertiesBean {

	// 驱动
	private String jdbcDriver;
	// 连接地址
	private String jdbcUrl;
	// 用户名
	private String jdbcUserName;
	// 密码
	private String jdbcPassword;
	// 最大连接数
	private int jdbcMaxactive;
	// 最大空闲连接数
	private int jdbcMaxidle;
	// 最大等待时间(毫秒)
	private int jdbcMaxwait;
	// 采集参数
	private String jdbcProperties;

	public String getJdbcDriver() {
		return jdbcDriver;
	}

	public void setJdbcDriver(String jdbcDriver) {
		this.jdbcDriver = jdbcDriver;
	}

	public String getJdbcUrl() {
		return jdbcUrl;
	}

	public void setJdbcUrl(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}

	public String getJdbcUserName() {
		return jdbcUserName;
	}

	/**
	 * AbsCreateTableMould passes this user name as the first argument of the table comment
	 * statement.
	 */
	public void setJdbcUserName(String jdbcUserName) {
		this.jdbcUserName = jdbcUserName;
	}

	public String getJdbcPassword() {
		return jdbcPassword;
	}

	public void setJdbcPassword(String jdbcPassword) {
		this.jdbcPassword = jdbcPassword;
	}

	public int getJdbcMaxactive() {
		return jdbcMaxactive;
	}

	public void setJdbcMaxactive(int jdbcMaxactive) {
		this.jdbcMaxactive = jdbcMaxactive;
	}

	public int getJdbcMaxidle() {
		return jdbcMaxidle;
	}

	public void setJdbcMaxidle(int jdbcMaxidle) {
		this.jdbcMaxidle = jdbcMaxidle;
	}

	public int getJdbcMaxwait() {
		return jdbcMaxwait;
	}

	public void setJdbcMaxwait(int jdbcMaxwait) {
		this.jdbcMaxwait = jdbcMaxwait;
	}

	public String getJdbcProperties() {
		return jdbcProperties;
	}

	public void setJdbcProperties(String jdbcProperties) {
		this.jdbcProperties = jdbcProperties;
	}
}
