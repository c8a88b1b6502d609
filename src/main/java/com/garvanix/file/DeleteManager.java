/*
 * Deletes a file, or a directory together with everything under it. delete sends a regular file to
 * deleteFile and any other existing path to deleteFolder, which empties a directory depth-first
 * before removing it; a missing path ends in FileException.
 */
package com.garvanix.file;

import com.garvanix.exception.FileException;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * 删除文件夹 调用时代码如下： DeleteManager dm=DeleteManager.getInstance();
 * dm.delete(deletePath);
 */
public class DeleteManager {
	// 日志变量
	private Logger logger = Logger.getLogger(DeleteManager.class.getName());

	private static DeleteManager instance;

	private DeleteManager() {
	}

	public static synchronized DeleteManager getInstance() {
		instance = new DeleteManager();
		return instance;
	}

	/**
	 * @param path
	 * @throws FileException
	 */
	public void delete(String path) throws FileException {
		File file = new File(path);
		// 判断路径是否存在
		if (file.exists()) {
			// 判断文件类型，并进行操作
			if (file.isFile()) {
				deleteFile(path);
			} else {
				deleteFolder(path);
			}
		} else {
			logger.error("文件（夹）不存在");
			throw new FileException("文件（夹）不存在");

		}
	}

	/**
	 * 删除文件
	 * 
	 * @param filePath
	 * @throws FileException
	 */
	private void deleteFile(String filePath) throws FileException {
		File file = new File(filePath);
		// 判断文件是否存在
		if (file.exists()) {
			// A path that exists but is not a regular file is passed over without deleting or
			// throwing.
			if (file.isFile()) {
				// 判断文件是否被进行被删除操作
				if (file.delete())
					logger.info("删除文件成功" + file.getAbsolutePath());
				else {
					logger.error("删除文件失败" + file.getAbsolutePath());
					throw new FileException("删除文件失败"
							+ file.getAbsolutePath());
				}
			}
		} else {
			logger.error("文件不存在");
			throw new FileException("文件不存在");
		}
	}

	/**
	 * 删除文件夹
	 * 
	 * @param folderPath
	 * @throws FileException
	 */
	private void deleteFolder(String folderPath) throws FileException {

		try {
			// 获取文件夹对象
			File folder = new File(folderPath);
			// 判断文件夹是否存在
			if (folder.exists()) {
				String[] childs = folder.list();
				// Children go first because File.delete removes only an empty directory; a failing
				// child throws and stops the walk, and the deletions already made stay done.
				for (int i = 0; i < childs.length; i++) {
					String childName = childs[i];
					String childPath = folder.getPath() + File.separator
							+ childName;
					File filePath = new File(childPath);
					// 判断该路径下的文件类型并分别进行操作
					if (filePath.isDirectory()) {
						deleteFolder(filePath.getPath());
					} else {
						deleteFile(filePath.getPath());
					}
				}
				// 删除该文件夹并进行结果判断
				if (folder.delete())
					logger.info("删除文件夹成功" + folder.getAbsolutePath());
				else
					throw new FileException("删除文件夹失败" + folder.getAbsolutePath());

			} else {
				logger.error("文件夹不存在");
				throw new FileException("文件夹不存在");

			}
		} catch (Exception e) {
			// This catch also takes FileExceptions from nested calls and from the folder delete
			// above, so each directory level wraps the message once more with its own prefix.
			logger.error("删除文件夹失败\n" + e);
			throw new FileException("删除文件夹失败\n" + e);
		}
	}
}
