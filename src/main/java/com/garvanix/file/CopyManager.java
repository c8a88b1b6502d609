/*
 * Copies one file or a whole directory tree to a target path. doCopy first makes sure the target's
 * parent directory exists through FolderManager, then sends a regular file to copyFile or a
 * directory to copyFolder. copyFolder walks the source tree, recreating each directory and handing
 * each regular file to copyFile. A source that is neither a file nor a directory, such as a
 * missing path, ends in FileException.
 */
package com.garvanix.file;

import com.garvanix.exception.FileException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * 文件复制 调用时代码如下： CopyManager cm=CopyManager.getInstance();
 * cm.doCopy(fromPath, toPath);
 */
public class CopyManager {
	// 日志变量
	private Logger logger = Logger.getLogger(CopyManager.class.getName());

	private static CopyManager instance;

	private CopyManager() {
	}

	public static synchronized CopyManager getInstance() {
		instance = new CopyManager();
		return instance;
	}

	/**
	 * 
	 * @param fromPath
	 *            复制来源路径
	 * @param toPath
	 *            复制目标路径
	 * @throws FileException
	 * @注 boolean bool 表示复制标志位 true 复制成功 false 复制失败
	 */
	public void doCopy(String fromPath, String toPath) throws FileException {
		File formFile = new File(fromPath);
		// 只有文件名的目标路径也能取得其所在目录
		File toFile = new File(toPath).getAbsoluteFile();
		// The parent is made before the source is checked, so a call with a bad source can still
		// leave a new parent directory behind; createFolder throws if the parent path exists as a
		// plain file.
		FolderManager folderManager = FolderManager.getInstance();
		// 判断目标路径是否存在
		if (!toFile.getParentFile().isDirectory())
			// 若不存在，创建目标文件夹
			folderManager.createFolder(toFile.getParent());
		// Set by whichever branch ran; it stays false only when the source is neither a file nor a
		// directory, which includes a source that does not exist.
		boolean bool = false;
		// 判断复制类型，并进行对应的复制操作
		if (formFile.isFile()) {
			copyFile(fromPath, toPath);
			bool = true;
		}

		if (formFile.isDirectory()) {
			copyFolder(fromPath, toPath);
			bool = true;
		}
		if (bool)
			logger.info("复制成功");
		else {
			logger.error("源文件目录输入错误");
			throw new FileException("源文件目录输入错误");
		}

	}

	/**
	 * 文件的复制
	 * 
	 * @param fromPath
	 *            复制来源路径
	 * @param toPath
	 *            复制目标路径
	 * @throws FileException
	 */
	private void copyFile(String fromPath, String toPath) throws FileException {
		File fromFile = new File(fromPath);
		File toFile = new File(toPath);
		BufferedInputStream inBuff = null;
		BufferedOutputStream outBuff = null;
		// Both stream constructors can raise FileNotFoundException, so the first catch covers an
		// unopenable target as well as a missing source; read and write failures land in the
		// IOException branch.
		try {
			// 新建文件输入流
			inBuff = new BufferedInputStream(new FileInputStream(fromFile));
			// 新建文件输出流
			outBuff = new BufferedOutputStream(new FileOutputStream(toFile));
			// 缓存数组
			byte[] b = new byte[1024 * 5];
			int len;
			while ((len = inBuff.read(b)) != -1) {
				outBuff.write(b, 0, len);
			}
			// 刷新此缓冲的输出流
			outBuff.flush();
		} catch (FileNotFoundException e) {
			logger.error("检查源文件路径是否正确\n" + e);
			throw new FileException("检查源文件路径是否正确\n" + e);
		} catch (IOException e) {
			logger.error("检查目标文件路径是否正确\n" + e);
			throw new FileException("检查目标文件路径是否正确\n" + e);
		} finally {
			try {
				if (inBuff != null) {
					inBuff.close();
				}
				if (outBuff != null) {
					outBuff.close();
				}
			} catch (IOException e) {
				logger.error("输入输出流关闭错误\n" + e);
				throw new FileException("输入输出流关闭错误\n" + e);
			}
		}
	}

	/**
	 * 文件夹的复制
	 * 
	 * @param fromFolder
	 *            复制来源路径
	 * @param toFolder
	 *            复制目标路径
	 * @throws FileException
	 */
	private void copyFolder(String fromFolder, String toFolder)
			throws FileException {
		// 新建目标文件夹
		new File(toFolder).mkdirs();
		// 返回此抽象路径名表示的文件和目录的数组
		File[] fromFolders = new File(fromFolder).listFiles();
		String fromPath = null;
		String toPath = null;
		// 遍历数组下的每个文件
		for (int i = 0; i < fromFolders.length; i++) {
			if (fromFolders[i].isFile()) {
				// 如果是文件
				fromPath = fromFolders[i].getPath();
				// Files get an absolute target path, while subfolders below use plain string
				// joins; for an empty source folder the loop runs zero times and only the empty
				// target folder is made.
				toPath = new File(toFolder).getAbsolutePath() + File.separator
						+ fromFolders[i].getName();
				copyFile(fromPath, toPath);
			}
			if (fromFolders[i].isDirectory()) {
				// 如果是文件夹，则再进行递归操作（目录下是否还存在目录文件的判断）
				fromPath = fromFolder + File.separator
						+ fromFolders[i].getName();
				toPath = toFolder + File.separator + fromFolders[i].getName();
				copyFolder(fromPath, toPath);
			}

		}
	}

}
