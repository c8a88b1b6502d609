/*
 * Renames a file inside one folder, refusing when the new name is already a file or the old name
 * is not a regular file.
 */
package com.garvanix.file;

import com.garvanix.exception.FileException;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * 文件重命名 调用时代码如下： ReNameManager rnm=ReNameManager.getInstance();
 * rnm.reNameFile(folderPath, fromName, toName);
 */

public class ReNameManager {
	// 日志变量
	private Logger logger = Logger.getLogger(ReNameManager.class.getName());
	/**
	 * Built once at class load, so getInstance needs no locking and returns the same object on
	 * every call.
	 */
	private static ReNameManager instance = new ReNameManager();

	private ReNameManager() {
	}

	public static ReNameManager getInstance() {
		return instance;
	}

	/**
	 * 文件重命名
	 * 
	 * @param folderPath
	 *            文件路径
	 * @param fromName
	 *            原文件名称
	 * @param toName
	 *            重命名后的文件名称
	 * @return 是否重命名成功
	 * @throws FileException
	 */
	public boolean reNameFile(String folderPath, String fromName, String toName)
			throws FileException {
		File fromFile;
		File toFile;
		// Names are joined to folderPath with no separator added, so folderPath must end in one,
		// as in "/data/" + "a.txt".
		try {
			// 获取原文件及新文件的文件对象
			fromFile = new File(folderPath + fromName);
			toFile = new File(folderPath + toName);
			// 判断新文件名称在该路径下是否已存在
			if (toFile.isFile()) {
				logger.error("文件已存在" + toFile.getPath());
				throw new FileException("文件已存在" + toFile.getPath());
			}
			if (!fromFile.isFile()) {
				logger.error("文件不存在" + fromFile.getPath());
				throw new FileException("文件不存在" + fromFile.getPath());
			}
			// A false result means renameTo failed without raising an exception.
			return fromFile.renameTo(toFile);

		} catch (Exception e) {
			// The FileExceptions thrown above are caught here as well, so they are logged a second
			// time and wrapped in a new FileException.
			logger.error(e);
			throw new FileException(e);
		}
	}

}
