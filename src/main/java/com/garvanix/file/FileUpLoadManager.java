/*
 * Saves the file parts of a multipart HTTP request into a target folder and reports the names
 * used. uploading creates the folder through FolderManager when missing, parses the request with
 * Commons FileUpload and skips ordinary form fields. Each file part is written under a time-based
 * name, or under the caller's name with the client's suffix kept. The returned FileBean describes
 * the last part written; for a request that is not multipart its fields stay null.
 */
package com.garvanix.file;

import com.garvanix.commons.CodeHelper;
import com.garvanix.commons.Validate;
import com.garvanix.exception.FileException;

import java.io.File;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.log4j.Logger;

/**
 * 文件上传 调用时代码如下： FileUpLoadManager fum=FileUpLoadManager.getInstance();
 * FileBean filebean=fum.uploading(toPath, request, respon);
 */
public class FileUpLoadManager {
	// 日志变量
	private Logger logger = Logger.getLogger(FileUpLoadManager.class.getName());
	private static final long serialVersionUID = 1266252827420774415L;
	private static FileUpLoadManager instance;

	private FileUpLoadManager() {
	}

	public static synchronized FileUpLoadManager getInstance() {
		instance = new FileUpLoadManager();
		return instance;
	}

	/**
	 * 带重命名的文件上传
	 * 
	 * @param toPath
	 *            目标文件夹的路径
	 * @param fileName
	 *            文件重命名名称
	 * @param request
	 *            请求
	 * @param response
	 *            响应
	 * @throws FileException
	 */
	public FileBean uploading(String toPath, String fileName,
			HttpServletRequest request, HttpServletResponse response)
			throws FileException {
		// 检查上传的文件是否采用多部份编码方式
		boolean isMultipart = ServletFileUpload.isMultipartContent(request);

		FileBean fileBean = new FileBean();
		String filePath = toPath;
		File file = new File(filePath);

		FolderManager folder = FolderManager.getInstance();
		// createFolder throws when the path already exists, so it runs only when the path is not
		// already a directory.
		if (!file.isDirectory())
			folder.createFolder(filePath);

		if (isMultipart) {
			FileItemFactory factory = new DiskFileItemFactory();
			ServletFileUpload upload = new ServletFileUpload(factory);
			try {
				Iterator items = upload.parseRequest(request).iterator();
				while (items.hasNext()) {
					FileItem item = (FileItem) items.next();
					// 检查当前项目是普通表单字段还是文件上传域
					if (!item.isFormField()) {
						// 获取原文件名称
						String fileNameByNew = null;
						String fileNameByOld = item.getName();
						// The client may send a full path such as C:\docs\a.txt; baseName cuts it
						// down to a.txt before it is joined to toPath.
						String baseNameByOld = baseName(fileNameByOld);
						if (Validate.isNull(fileName)) {
							// 若未指定新文件名，用当前时间ID加原文件名作为新文件的名称
							fileNameByNew = CodeHelper.createTimeID() + "_"
									+ baseNameByOld;
						} else {
							// 获取原文件后缀名
							int dotBySuffix = baseNameByOld.lastIndexOf(".");
							String fileBySuffix = "";
							// The dot must exist and not be the last character: "photo.jpg" has
							// its dot at 5, which is below 8, giving ".jpg", while "archive." and
							// "README" give no suffix, so fileName is used bare.
							if ((dotBySuffix > -1)
									&& (dotBySuffix < baseNameByOld.length() - 1))
								fileBySuffix = baseNameByOld.substring(
										dotBySuffix);
							// 设置新的文件名
							fileNameByNew = fileName + fileBySuffix;
						}
						filePath = toPath + File.separatorChar
								+ fileNameByNew;
						File uploadedFile = new File(filePath);
						item.write(uploadedFile);
						// 设置响应类型及编码
						response.setContentType("text/html");
						response.setCharacterEncoding("gb2312");
						// 设置文件夹保存路径及文件重命名
						fileBean.setOldName(fileNameByOld);
						fileBean.setNewName(fileNameByNew);
						// The bean is overwritten for every file part, so with several parts only
						// the last one's names remain.
						fileBean.setNewPath(filePath);
					}
				}

			} catch (FileUploadException e) {
				logger.error("上传文件失败\n" + e);
				throw new FileException("上传文件失败\n" + e);
			} catch (Exception e) {
				logger.error("上传文件失败\n" + e);
				throw new FileException("上传文件失败\n" + e);
			}
		}
		return fileBean;
	}

	/**
	 * 文件上传
	 * 
	 * @param toPath
	 *            目标文件夹的路径
	 * @param request
	 *            请求
	 * @param response
	 *            响应
	 * @throws FileException
	 */

	public FileBean uploading(String toPath, HttpServletRequest request,
			HttpServletResponse response) throws FileException {
		return uploading(toPath, null, request, response);
	}

	/**
	 * 去掉客户端文件名中的目录部分，只保留文件名
	 */
	private static String baseName(String name) {
		if (name == null) {
			return null;
		}
		// The later of the two separator positions covers both slash styles; with neither present,
		// sep is -1 and the whole name is kept.
		int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		String base = name.substring(sep + 1);
		// A bare "." or ".." becomes empty, so it cannot act as a directory step once joined to
		// toPath.
		if (base.equals(".") || base.equals("..")) {
			return "";
		}
		return base;
	}
}
