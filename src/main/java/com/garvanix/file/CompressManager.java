package com.garvanix.file;

import com.garvanix.exception.FileException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/**
 * 压缩大量文件压缩同一路径 调用时代码如下： CompressManager
 * cm=CompressManager.getInstance(); String fromPath="D:\\bb"; String
 * toPath="D:\\cc\\test.zip"; cm.doCompress(fromPath, toPath);
 */
public class CompressManager {
	// 日志变量
	private Logger logger = Logger.getLogger(CompressManager.class.getName());
	// 设置缓冲区大小
	private static final int BUFFER = 8192;
	// 初始化变量
	private static CompressManager instance;

	private CompressManager() {
	}

	// 获取对象实例
	public static synchronized CompressManager getInstance() {
		// Every call builds a new CompressManager, so callers never share one object.
		instance = new CompressManager();
		return instance;
	}

	/**
	 * 进行文件或文件夹压缩
	 * 
	 * @param fromPath
	 *            原（文件、文件夹）路径
	 * @param toPath
	 *            目标（文件）路径
	 * @throws FileException
	 */
	public void doCompress(String fromPath, String toPath) throws FileException {
		// 进行文件路径检查
		if (toPath.indexOf(".") == -1) {
			logger.error(toPath + "不存在后缀名！");
			throw new FileException(toPath + "不存在后缀名！");

		}
		File toZipFile = new File(toPath);
		File fromFile = new File(fromPath);
		// 判断文件夹或文件是否存在
		if (!fromFile.exists()) {
			// This check runs before the output stream opens, so a missing source never creates or
			// truncates the target file.
			logger.error(fromPath + "不存在！");
			throw new FileException(fromPath + "不存在！");

		}
		// 压缩流在成功或失败时都会关闭
		try (
			// 设置输出流
			FileOutputStream fileOutputStream = new FileOutputStream(toZipFile);
			CheckedOutputStream cos = new CheckedOutputStream(fileOutputStream,
					new CRC32());
			// 创建压缩流
			ZipOutputStream out = new ZipOutputStream(cos)) {
			// An empty base makes the source's own name the first path segment. For example, D:\bb
			// holding a.txt gives the entry "bb/a.txt".
			String basedir = "";
			// 在目录下进行遍历操作
			separate(fromFile, out, basedir);
		} catch (Exception e) {
			// FileExceptions thrown from the recursion are caught here and wrapped again.
			logger.error("压缩文件失败\n" + e);
			throw new FileException("压缩文件失败\n" + e);
		}
	}

	/**
	 * 对输入的文件夹或文件进行压缩
	 * 
	 * @param fromFile
	 * @param out
	 * @param basedir
	 * @throws FileException
	 */
	private void separate(File fromFile, ZipOutputStream out, String basedir)
			throws FileException {
		// 判断当前文件是否为目录或文件
		if (fromFile.isDirectory()) {
			logger.info("压缩目录：" + basedir + fromFile.getName());
			compressDirectory(fromFile, out, basedir);
		} else {
			logger.info("压缩文件：" + basedir + fromFile.getName());
			compressFile(fromFile, out, basedir);
		}
	}

	/**
	 * 压缩目录中的所有文件及文件夹
	 * 
	 * @param dir
	 *            该目录
	 * @param out
	 *            压缩流
	 * @param basedir
	 *            路径变量
	 * @throws FileException
	 */
	private void compressDirectory(File dir, ZipOutputStream out, String basedir)
			throws FileException {
		// Only files get entries, so a directory with no files leaves nothing in the archive.
		if (!dir.exists()) {
			return;
		}
		// 获取目录下的所有文件
		File[] files = dir.listFiles();
		// 进行文件的遍历
		for (int i = 0; i < files.length; i++) {
			// Each level appends its name and "/". Zip entry names always use forward slashes.
			separate(files[i], out, basedir + dir.getName() + "/");
		}

	}

	/**
	 * 文件压缩
	 * 
	 * @param file
	 *            原文件
	 * @param out
	 *            压缩流
	 * @param basedir
	 *            压缩路径
	 * @throws FileException
	 */
	private void compressFile(File file, ZipOutputStream out, String basedir)
			throws FileException {
		// 判断文件是否存在
		if (!file.exists()) {
			return;
		}
		try (BufferedInputStream bis = new BufferedInputStream(
					new FileInputStream(file))) {
			// 压缩条目名称为传入的路径参数加上原文件名称
			ZipEntry entry = new ZipEntry(basedir + file.getName());
			// putNextEntry closes the previous entry, and closing the stream closes the last one.
			out.putNextEntry(entry);
			int count;
			byte data[] = new byte[BUFFER];
			// Only count bytes are written, since the last read may fill less than BUFFER.
			while ((count = bis.read(data, 0, BUFFER)) != -1) {
				out.write(data, 0, count);
			}
		} catch (Exception e) {
			logger.error("压缩文件失败\n" + e);
			throw new FileException("压缩文件失败\n" + e);

		}
	}

}
