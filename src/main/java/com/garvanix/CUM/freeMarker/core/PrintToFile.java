/*
 * Renders each FreeMarker template named by an FTLInfo bean into its own UTF-8 file, using one
 * data model for every template. For each name, getOutFile derives the target path from the name's
 * underscore and suffix plus the project, HTML and package paths, creating missing folders; the
 * template is then processed straight into a writer on that file. I/O, template and file errors
 * are logged and rethrown as CUMException.
 */
package com.garvanix.CUM.freeMarker.core;

import com.garvanix.commons.Validate;
import com.garvanix.exception.CUMException;
import com.garvanix.exception.FileException;
import com.garvanix.zapi.FileHelper;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.output.FileWriterWithEncoding;
import org.apache.log4j.Logger;

/**
 * 将模板信息输出到文件中
 */
class PrintToFile extends FTLPrintMould {

	private Logger logger = Logger.getLogger(PrintToFile.class.getName());
	
	@Override
	@SuppressWarnings("rawtypes")
	public void print(FTLInfo bean, Map root) throws CUMException {
		FileWriterWithEncoding out = null;
		try {
			List ftls = bean.getFtlNames();
			for (Iterator it = ftls.iterator(); it.hasNext();){  
				String  ftlName = (String) it.next();
				String outFilePath = getOutFile(ftlName, tableName, bean.getProjectPath(),bean.getHtmlPath(),bean.getPackagePath());
				// A new writer is opened for each template; the finally block closes whichever
				// writer is held when the loop exits, including one left open when process throws.
				out = new FileWriterWithEncoding(new File(outFilePath), "UTF-8");
				Template temp = getTemplate(ftlName, "UTF-8");
				temp.process(root, out);
				out.close();
			}  
			
		} catch (IOException e) {
			logger.error("将模板文件输出到相应的流失败"+ e);
			throw new CUMException("将模板文件输出到相应的流失败"+ e);
		} catch (TemplateException e) {
			logger.error("获取模板失败"+ e);
			throw new CUMException("获取模板失败", e);
		} catch (FileException e) {
			logger.error(e);
			throw new CUMException(e);
		}finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				logger.error("将模板文件输出到相应的流失败" + e);
				throw new CUMException("将模板文件输出到相应的流失败" + e);
			}
		}
	}

	/**
	 * 
	 * @param name 文件名
	 * @param tableName
	 * @param projectPath
	 * @param htmlPath
	 * @param packagePath
	 * @return String
	 * @throws FileException 
	 */
	private String getOutFile(String name, String tableName, String projectPath,String htmlPath,String packagePath) throws FileException {
		FileHelper fileHelper=new FileHelper();
		File file=null;
		String split=File.separator;
		// Package dots become folders, e.g. com.a.b becomes com/a/b on Unix.
		packagePath=packagePath.replace(".", split);
		String  underLine="_";
		int underLinePos=name.indexOf(underLine);
		String  outFileName="";
		String  outFilePath="";
		String  javaFtl="java.ftl";
		try {
			// An underscored name containing java.ftl yields <Table>Manager.java under src plus
			// the package folders; other underscored names yield a JSP; a name with no underscore
			// leaves outFileName empty.
			if(underLinePos>-1&&name.lastIndexOf(javaFtl)>-1){
				//java文件
				outFilePath=projectPath +split+ "src"+split+packagePath;
				file=new File(outFilePath);
				if(!file.exists()){
					fileHelper.createFolder(outFilePath);
				}
				outFileName=outFilePath +split+firstToUpperCase(tableName)+ "Manager.java";
			}else if(underLinePos>-1){
				//静态页面编写的jsp
				outFilePath=projectPath+ split+"WebContent"+split+ htmlPath;
				file=new File(outFilePath);
				if(!file.exists()){
					fileHelper.createFolder(outFilePath);
				}
				// Text after the first underscore, cut at .ftl, is put before the capitalized
				// table name: page_create.ftl with table user gives createUser.jsp.
				outFileName=outFilePath+split+name.substring(underLinePos+1).split(".ftl")[0]+firstToUpperCase(tableName)+".jsp";
			}
		} catch (FileException e) {
			logger.error("文件操作失败");
			throw new FileException(e);
		}
		System.out.println("outFileName:"+outFileName);
		return outFileName;
	}
	
	//首字母大写
	private static String firstToUpperCase(String value){
		if(Validate.noNull(value)){
			// The first occurrence of the first character is replaced by its upper case, so user
			// becomes User; a value Validate.noNull rejects yields a fixed error text instead,
			// which then becomes part of the file name.
			String firstUpperCase=value.toUpperCase().substring(0,1);  
			String firstLowerCase=value.substring(0,1);
			value=value.replaceFirst(firstLowerCase,firstUpperCase);
		}else{
			value="获取模板名错误";
		}
		return value;
	}
	
}
