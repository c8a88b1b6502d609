/*
 * Streams a server file to an HTTP response as a browser download. The three-argument downLoad
 * passes a null name, so the file's own name is sent. The four-argument form URL-encodes the
 * chosen name into a Content-Disposition attachment header and copies the file in 8192-byte chunks
 * to the servlet output stream.
 */
package com.garvanix.file;

import com.garvanix.exception.FileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 文件下载 调用时代码如下： FileDownManager fdm=FileDownManager.getInstance();
 * fdm.downLoad(filePath, request, response);
 */
public class FileDownManager {
	// 日志变量
	private Logger logger = Logger.getLogger(FileDownManager.class.getName());
	private static FileDownManager instance;

	private FileDownManager() {
	}

	public static synchronized FileDownManager getInstance() {
		// Created on the first call and reused afterwards; the synchronized method keeps two
		// threads from each creating one.
		if (instance == null) {
			instance = new FileDownManager();
		}
		return instance;
	}

	/**
	 * 带重命名的文件下载
	 * 
	 * @param filePath
	 *            原文件路径
	 * @param newFileName
	 *            下载文件名
	 * @param request
	 *            请求
	 * @param response
	 *            响应
	 * @throws FileException
	 */
	public void downLoad(String filePath, String newFileName,
			HttpServletRequest request, HttpServletResponse response)
			throws FileException {
		File f = new File(filePath);
		// 文件不存在时不做任何处理
		if (f.exists()) {
			try (FileInputStream fis = new FileInputStream(f)) {
				String filename = null;
				if (newFileName == null) {
					filename = URLEncoder.encode(f.getName(), "utf-8");
				} else {
					filename = URLEncoder.encode(newFileName, "utf-8");
				}
				// 空格编码为%20，而不是表单编码的加号
				filename = filename.replace("+", "%20");
				response.setCharacterEncoding("utf-8");
				// 设置响应头，控制浏览器下载该文件
				response.setHeader("Content-Disposition",
						"attachment; filename=" + filename);
				ServletOutputStream out = response.getOutputStream();
				// 分段读取文件内容并写入响应中
				byte[] b = new byte[8192];
				int length;
				while ((length = fis.read(b)) != -1) {
					out.write(b, 0, length);
				}
				out.flush();
				// The response stream is closed here; the file stream is closed by the
				// try-with-resources.
				out.close();
			} catch (FileNotFoundException e) {
				logger.error("文件路径错误" + e);
				throw new FileException("文件路径错误" + e);

			} catch (IOException e) {
				logger.error("文件下载失败" + e);
				throw new FileException("文件下载失败" + e);
			}

		}
	}

	/**
	 * 文件下载
	 * 
	 * @param filePath
	 *            文件路径
	 * @param request
	 *            请求
	 * @param response
	 *            响应
	 * @throws FileException
	 */

	public void downLoad(String filePath, HttpServletRequest request,
			HttpServletResponse response) throws FileException {
		downLoad(filePath, null, request, response);
	}
}
