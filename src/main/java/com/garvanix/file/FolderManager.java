/*
 * Creates directories, with any missing parents, and lists the entries of a directory.
 * createFolder fails with FileException when the path already exists or when mkdirs reports
 * failure.
 */
package com.garvanix.file;

import com.garvanix.exception.FileException;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 创建文件夹 调用时代码如下： FolderManager fm=FolderManager.getInstance();
 * fm.createFolder(toPath);
 */
public class FolderManager {
	// 日志变量
	private Logger logger = Logger.getLogger(FolderManager.class.getName());
	private static FolderManager instance;
	private FolderManager() {
	}

	public static synchronized FolderManager getInstance() {
		instance = new FolderManager();
		return instance;
	}

	/**
	 * 文件夹创建
	 * 
	 * @param toPath
	 *            文件夹创建路径
	 * @throws FileException
	 */
	public void createFolder(String toPath) throws FileException {
		File dirFile = null;
		// 创建文件夹
		dirFile = new File(toPath);
		// 若不存在该文件夹，则进行文件夹创建
		if (!dirFile.exists() && !dirFile.isDirectory()) {
			// mkdirs builds every missing parent, so "a/b/c" succeeds when only "a" exists.
			boolean created = dirFile.mkdirs();
			if (created) { 
				logger.info("创建文件夹成功" + toPath);
			} else {
				logger.error("创建文件夹" + toPath + "失败 ");
				throw new FileException("创建文件夹" + toPath + "失败 ");
			}
		} else {
			logger.error("已存在名称为的文件夹" + toPath + "，创建失败 ");
			throw new FileException("已存在名称为的文件夹" + toPath
					+ "，创建失败 ");
		}
	}

	/**
	 * 文件夹查询
	 * 
	 * @param folderPath
	 * @return list
	 * @throws FileException
	 */
	public List findDirectoryByfolder(String folderPath) throws FileException {
		// 通过系统api获取文件夹路径
		try {
			File file = new File(folderPath);
			// Returns the names of both files and subdirectories; for a path that is not a
			// readable directory, list returns null, Arrays.asList throws, and the catch turns
			// that into FileException.
			return Arrays.asList(file.list());
		} catch (Exception e) {
			logger.error("文件夹路径不存在\n" + e);
			throw new FileException("文件夹路径不存在\n" + e);
		}

	}

}
