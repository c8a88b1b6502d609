package com.garvanix.zapi;

import com.garvanix.exception.FileException;
import com.garvanix.file.CompressManager;
import com.garvanix.file.CopyManager;
import com.garvanix.file.DeleteManager;
import com.garvanix.file.FileBean;
import com.garvanix.file.FileDownManager;
import com.garvanix.file.FileUpLoadManager;
import com.garvanix.file.FolderManager;
import com.garvanix.file.ReNameManager;
import com.garvanix.file.TxtManager;
import com.garvanix.file.excel.ExcelBean;
import com.garvanix.file.excel.ExcelManager;
import com.garvanix.file.excel.readExcel.IExcel;
import com.garvanix.file.excel.readExcel.IExcelValidate;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 文件系统类<br>
 * 
 * 包含Excel读写、文件上传、下载、遍历目录、复制、压缩、删除、重命名、创建文件夹、读写txt文件等功能
 */
public class FileHelper {


	/**
	 * 导出Excel<br>
	 * 
	 * @param path
	 *            路径
	 * @param sheetName
	 *            sheet页名称
	 * @param isOld
	 *            是否旧版本格式
	 * @throws FileException
	 */
	public ExcelBean writeExcel(String path, String sheetName, boolean isOld)
			throws FileException {

		// Each call fetches the ExcelManager instance. isOld selects the older Excel format, as
		// the parameter note says.
		return ExcelManager.getInstance().writeExcel(path, sheetName, isOld);

	}

	/**
	 * 读取excel，转为objects
	 * 
	 * @param path
	 * @param iExcel
	 * @return
	 * @throws FileException
	 */
	public ExcelBean readExcel(String path, IExcel iExcel) throws FileException {

		return ExcelManager.getInstance().readExcel(path, iExcel);

	}

	/**
	 * 读取excel，转为objects
	 * 
	 * @param path
	 * @param iExcel
	 * @return
	 * @throws FileException
	 */
	public ExcelBean readExcel(String path, IExcelValidate iExcel) throws FileException {

		// Only the IExcel reader has a sheetNum overload. This IExcelValidate one has none.
		return ExcelManager.getInstance().readExcel(path, iExcel);

	}

	/**
	 * 导出Excel到指定sheet页
	 * 
	 * @param path
	 *            路径
	 * @param sheetName
	 *            sheet页名称
	 * @param sheetNum
	 *            sheet页序号
	 * @param isOld
	 *            是否旧版本格式
	 * @return ExcelBean
	 * @throws FileException
	 */
	public ExcelBean writeExcel(String path, String sheetName, int sheetNum,
			boolean isOld) throws FileException {

		return ExcelManager.getInstance().writeExcel(path, sheetName, sheetNum, isOld);

	}

	/**
	 * 读取excel，转为objects
	 * 
	 * @param path
	 * @param iExcel
	 * @param sheetNum
	 * @return
	 * @throws FileException
	 */
	public ExcelBean readExcel(String path, IExcel iExcel, int sheetNum) throws FileException {

		return ExcelManager.getInstance().readExcel(path, iExcel, sheetNum);

	}

	/**
	 * <b>文件上传指定路径</b><br>
	 * 
	 * @param toPath
	 * @param fileName
	 * @param request
	 * @param response
	 * @return FileBean
	 * @throws IOException
	 * @throws ServletException
	 * @throws FileException
	 */
	public FileBean upLoadFile(String toPath, String fileName, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException, FileException {

		FileUpLoadManager fileUpLoadManager = FileUpLoadManager.getInstance();

		// Uses fileName for the saved file. The overload without it leaves naming to
		// FileUpLoadManager.
		return fileUpLoadManager.uploading(toPath, fileName, request, response);
	}

	/**
	 * <b>文件上传指定路径</b><br>
	 * 
	 * @param toPath
	 * @param request
	 * @param response
	 * @return FileBean
	 * @throws IOException
	 * @throws ServletException
	 * @throws FileException
	 */
	public FileBean upLoadFile(String toPath, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException, FileException {

		FileUpLoadManager fileUpLoadManager = FileUpLoadManager.getInstance();

		return fileUpLoadManager.uploading(toPath, request, response);

	}

	/**
	 * <b>文件下载方法</b><br>
	 * 
	 * @param filePath
	 *            下载路径地址
	 * @param request
	 * @param response
	 */
	public void downLoad(String filePath,
			HttpServletRequest request, HttpServletResponse response) throws FileException {

		FileDownManager fileDownManager = FileDownManager.getInstance();

		fileDownManager.downLoad(filePath, request, response);

	}

	/**
	 * <b>文件下载方法</b><br>
	 * 自定义文件名,filePath请写完整路径及文件名称和文件名后缀
	 * 
	 * @param filePath
	 *            下载路径地址及文件名称+文件名后缀
	 * @param newFileName
	 *            下载的新文件名
	 * @param request
	 * @param response
	 */
	public void downLoad(String filePath, String newFileName,
			HttpServletRequest request, HttpServletResponse response) throws FileException {
		
		FileDownManager fileDownManager = FileDownManager.getInstance();

		// filePath must include the file name and extension. newFileName is only the name given to
		// the download.
		fileDownManager.downLoad(filePath, newFileName, request, response);

	}

	/**
	 * 创建文件夹(单层文件夹/多层文件夹)
	 * 
	 * @param toPath
	 * @throws FileException
	 */
	public void createFolder(String toPath) throws FileException {

		FolderManager folderManager = FolderManager.getInstance();

		// Handles nested paths as well as a single folder.
		folderManager.createFolder(toPath);

	}

	/**
	 * 删除文件夹或文件
	 * 
	 * @param path 文件夹或文件路径
	 * @throws FileException
	 */
	public void deleteFolder(String path) throws FileException {
		
		DeleteManager deleteManager = DeleteManager.getInstance();

		// Accepts a folder path or a file path, despite the method name.
		deleteManager.delete(path);

	}

	/**
	 * 读取txt文件内容转为字符串<br>
	 * 
	 * @param path
	 *            文件路径
	 * @return
	 * @throws FileException
	 */
	public String readTxt(String path) throws FileException {

		TxtManager txtManager = TxtManager.getInstance();

		return txtManager.readTxtFile(path);

	}

	/**
	 * 根据path文件，传入newStr字符串写入文件内
	 * 
	 * @param toPath
	 *            文件路径
	 * @param newStr
	 *            写入的新字符串
	 * @param isOld
	 * @throws FileException
	 */
	public void writeTxt(String toPath, String newStr, boolean isOld) throws FileException {
		
		TxtManager txtManager = TxtManager.getInstance();

		txtManager.writeTxtFile(toPath, newStr, isOld);

	}

	/**
	 * 压缩方法
	 * 
	 * @param fromPath
	 *            压缩文件路径
	 * @param toPath
	 *            压缩文件目的路径
	 * @throws FileException
	 */
	public void compress(String fromPath, String toPath) throws FileException {

		CompressManager compressManager = CompressManager.getInstance();

		// fromPath is the source to compress and toPath is where the result goes.
		compressManager.doCompress(fromPath, toPath);

	}

	/**
	 * 拷贝方法
	 * 
	 * @param fromPath
	 *            源路径
	 * @param toPath
	 *            复制路径
	 * @throws FileException
	 */
	public void copy(String fromPath, String toPath) throws FileException {
		
		CopyManager copyManager = CopyManager.getInstance();

		copyManager.doCopy(fromPath, toPath);
		
	}

	/**
	 * 文件修改名称
	 * 
	 * @param folderPath 文件夹路径
	 *            
	 * @param fromName 之前名称
	 * @param toName 之后名称
	 * @throws FileException
	 */
	public void renameFile(String folderPath, String fromName, String toName)
			throws FileException {
		
		// fromName and toName are names inside folderPath, not full paths.
		ReNameManager.getInstance().reNameFile(folderPath, fromName, toName);

	}
	
	
	/**
	 * 列出指定路径下的文件、文件夹
	 * 
	 * @param folderPath 文件夹路径
	 * @return List<String>
	 * @throws FileException
	 */
	public List findDirectoryByfolder(String folderPath) throws FileException{
		
		FolderManager folderManager = FolderManager.getInstance();
		
		// The list holds both files and folders directly under folderPath.
		return folderManager.findDirectoryByfolder(folderPath);
	}
}
