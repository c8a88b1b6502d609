package com.garvanix.file;

import com.garvanix.exception.FileException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;

/**
 * 文件读写管理（txt)
 */
public class TxtManager {

	private Logger logger = Logger.getLogger(TxtManager.class.getName());

	private File file;
	private static TxtManager instance;

	private TxtManager() {
		// 防止new新实例
	}

	/**
	 * Each call builds a new TxtManager and overwrites the static field, so callers get separate
	 * instances that do not share the file field.
	 */
	public static synchronized TxtManager getInstance() {
		instance = new TxtManager();
		return instance;
	}

	/**
	 * @Title: createTxtFile.java
	 * @Package com.garvanix.file
	 * @Description: TODO(判断文件是否存在，不存在建立文件)
	 * @return_type File
	 */
	private File createTxtFile() throws IOException {
		if (!file.exists()) {
			file.createNewFile();
			logger.info("创建文件成功：" + file);
		}
		return file;
	}

	/**
	 * @Title: readTxtFile.java
	 * @Package com.garvanix.file
	 * @Description: TODO(读出txt文件的全部内容)
	 * @return_type String
	 */
	public String readTxtFile(String toPath) throws FileException {
		// The path is kept in the field because createTxtFile works on it. Reading a missing path
		// creates an empty file and returns "".
		file = new File(toPath);
		// 取得流文件内容
		StringBuffer fileContent = new StringBuffer();
		try {
			File f = createTxtFile();
			if (f.isFile() && f.exists()) { // 判断文件是否存在
				// 读取成功或失败时都会关闭文件
				try (InputStreamReader read = new InputStreamReader(
						new FileInputStream(f), "UTF-8")) {
				// 设置编码格式为"UTF-8"防止文件内容乱码
				BufferedReader reader = new BufferedReader(read);
				String line;
				while ((line = reader.readLine()) != null) {
					// Every line, including the last, gets "\r\n", so a file "a\nb" reads back as
					// "a\r\nb\r\n".
					fileContent.append(line + "\r\n");
				}
				}
			}
		} catch (IOException e) {
			logger.error("读取文件错误\n" + e);
			throw new FileException("读取文件错误\n" + e);
		}
		return fileContent.toString();
	}

	/**
	 * @Title: writeTxtFile.java
	 * @Package com.garvanix.file
	 * @Description: TODO(写入内容)
	 * @return_type void
	 */
	public void writeTxtFile(String toPath, String newStr, boolean isOld)
			throws FileException {
		file = new File(toPath);
		String context = null;
		// Appending reads the old text first. Because readTxtFile already ends each line with
		// "\r\n", the added "\r\n" leaves an empty line between the old and new text.
		if (isOld) {
			// 先读取原有内容
			String oldStr = readTxtFile(toPath);
			// 原有内容后换行追加新内容
			context = oldStr + "\r\n" + newStr;
		} else {
			context = newStr;
		}

		try {
			File f = createTxtFile();
			// FileOutputStream without append truncates, so the whole file is rewritten with
			// context. The writer is closed whether writing succeeds or fails.
			try (OutputStreamWriter write = new OutputStreamWriter(
					new FileOutputStream(f), "UTF-8");
					BufferedWriter writer = new BufferedWriter(write)) {
				writer.write(context);
			}
		} catch (IOException e) {
			logger.error("写文件内容操作出错\n" + e);
			throw new FileException("写文件内容操作出错\n" + e);
		}
	}

}
