/*
 * Thin facade over two code-generation back ends. One is a CUMManager, set up with a table name
 * and id, which returns generated text for the create, update and manager cases. The other is an
 * FMFileManager built by this object, which writes generated files or prints them to the console.
 * Each constructor fills only one of the two fields. The get...ToPrintByDB methods therefore work
 * only after the (tableName, tableId) constructor, and the toFile and toConsole methods only after
 * the four- or five-string constructors. Otherwise the untouched field is null and the call throws
 * NullPointerException.
 */
package com.garvanix.zapi;

import com.garvanix.CUM.freeMarker.FMFileManager;
import com.garvanix.CUM.properties.CUMManager;
import com.garvanix.exception.CUMException;

/**
 * 
 * CUM
 * 
 */
public class CUMHelper {

	/**
	 * Set only by the (tableName, tableId) constructor; stays null for the other two constructors.
	 */
	private CUMManager cumManager;

	/**
	 * Set only by the four- and five-string constructors; stays null after the (tableName,
	 * tableId) constructor.
	 */
	private FMFileManager fMFileManager;

	public CUMHelper(String tableName, String tableId) throws CUMException {

		cumManager = CUMManager.getInstance();
		// The manager is initialised with this table before any get...ToPrintByDB call reaches it.
		this.cumManager.init(tableName, tableId);

	}

	public CUMHelper(String tableName, String projectPath, String htmlPath,
			String packagePath) {

		this.fMFileManager = new FMFileManager(tableName, projectPath, htmlPath,
				packagePath);

	}

	public CUMHelper(String tableName, String columnNames, String projectPath,
			String htmlPath, String packagePath) {

		// Same as the four-string form, but columnNames is also passed on to the FMFileManager.
		this.fMFileManager = new FMFileManager(tableName, columnNames,
				projectPath, htmlPath, packagePath);

	}

	public String getCreateToPrintByDB() throws CUMException {
		// Needs the (tableName, tableId) constructor; after any other constructor cumManager is
		// null.
		return this.cumManager.getInstanceByCreate();
	}

	public String getUpdateToPrintByDB() throws CUMException {
		return this.cumManager.getInstanceByUpdate();
	}

	public String getManagerToPrintByDb() throws CUMException {
		return this.cumManager.getInstanceByManager();
	}

	/**
	 * 生成文件
	 * @throws CUMException
	 */
	public void toFileByJava() throws CUMException {
		// Every toFile and toConsole method forwards to the FMFileManager method of the same name.
		// Each needs fMFileManager to have been set by a four- or five-string constructor.
		this.fMFileManager.toFileByJava();
	}
	/**
	 * 生成文件
	 * @throws CUMException
	 */
	public void toFileByList() throws CUMException {
		this.fMFileManager.toFileByList();
	}
	/**
	 * 生成文件
	 * @throws CUMException
	 */
	public void toFileByAdd() throws CUMException {
		this.fMFileManager.toFileByAdd();
	}
	/**
	 * 生成文件
	 * @throws CUMException
	 */
	public void toFileByUpdate() throws CUMException {
		this.fMFileManager.toFileByUpdate();
	}
	/**
	 * 生成文件
	 * @throws CUMException
	 */
	public void toFileByAll() throws CUMException {
		this.fMFileManager.toFileByAll();
	}

	/**
	 * 控制台输出
	 * @throws CUMException
	 */
	public void toConsoleByJava() throws CUMException {
		this.fMFileManager.toConsoleByJava();
	}
	/**
	 * 控制台输出
	 * @throws CUMException
	 */
	public void toConsoleByList() throws CUMException {
		this.fMFileManager.toConsoleByList();
	}
	/**
	 * 控制台输出
	 * @throws CUMException
	 */
	public void toConsoleByAdd() throws CUMException {
		this.fMFileManager.toConsoleByAdd();
	}
	/**
	 * 控制台输出
	 * @throws CUMException
	 */
	public void toConsoleByUpdate() throws CUMException {
		this.fMFileManager.toConsoleByUpdate();
	}

	/**
	 * 按指定字段生成文件
	 * 
	 * @throws CUMException
	 */
	public void toFileColumnsByJava() throws CUMException {
		this.fMFileManager.toFileColumnsByJava();
	}

	/**
	 * 按指定字段生成文件
	 * 
	 * @throws CUMException
	 */
	public void toFileColumnsByList() throws CUMException {
		this.fMFileManager.toFileColumnsByList();
	}

	/**
	 * 按指定字段生成文件
	 * 
	 * @throws CUMException
	 */
	public void toFileColumnsByAdd() throws CUMException {
		this.fMFileManager.toFileColumnsByAdd();
	}

	/**
	 * 按指定字段生成文件
	 * 
	 * @throws CUMException
	 */
	public void toFileColumnsByUpdate() throws CUMException {
		this.fMFileManager.toFileColumnsByUpdate();
	}

	/**
	 * 按指定字段生成文件
	 * 
	 * @throws CUMException
	 */
	public void toFileColumnsByAll() throws CUMException {
		this.fMFileManager.toFileColumnsByAll();
	}

	/**
	 * 按指定字段控制台输出
	 * 
	 * @throws CUMException
	 */
	public void toConsoleColumnsByJava() throws CUMException {
		this.fMFileManager.toConsoleColumnsByJava();
	}

	/**
	 * 按指定字段控制台输出
	 * 
	 * @throws CUMException
	 */
	public void toConsoleColumnsByList() throws CUMException {
		this.fMFileManager.toConsoleColumnsByList();
	}

	/**
	 * 按指定字段控制台输出
	 * 
	 * @throws CUMException
	 */
	public void toConsoleColumnsByAdd() throws CUMException {
		this.fMFileManager.toConsoleColumnsByAdd();
	}

	/**
	 * 按指定字段控制台输出
	 * 
	 * @throws CUMException
	 */
	public void toConsoleColumnsByUpdate() throws CUMException {
		this.fMFileManager.toConsoleColumnsByUpdate();
	}
}
