package com.garvanix.CUM.freeMarker;

import com.garvanix.CUM.freeMarker.core.AbsFTLFactory;
import com.garvanix.CUM.freeMarker.core.FTLInfo;
import com.garvanix.CUM.freeMarker.core.IFTLFactoryContants;
import com.garvanix.CUM.freeMarker.core.IFTLPrint;
import com.garvanix.exception.CUMException;

import org.apache.log4j.Logger;

/**
 * 文件生成处理流程Manager
 */
public class FMFileManager {

    /**日志**/
	private Logger logger = Logger.getLogger(FMFileManager.class.getName());
	
	/**
	 * The constructor without columnNames leaves this null, so only the table-based methods (not
	 * the *Columns* ones) may be used on such an instance.
	 */
	String 	tableName;				//表名
	String 	projectPath;			//项目路径
	String 	htmlPath;				//html路径
	String 	packagePath;			//包路径
	/**
	 * Expected format is "name-tag,name-tag"; a part without "-" selects the column with no tag of
	 * its own.
	 */
	String 	columnNames;			//列名
	
    /**
     * 构造函数
     * @param tableName {String} 表名
     * @param projectPath {String} 项目路径
     * @param htmlPath {String} html最小目录
     * @param packagePath {String} 包路径
     */
    public FMFileManager(String tableName,String projectPath,String htmlPath,String packagePath){
        this.tableName = tableName;
        this.projectPath = projectPath;
        this.htmlPath = htmlPath;
        this.packagePath = packagePath;
    }
    
    /**
     * 构造函数(columnNames 格式:列名-标记,列名-标记)
     * @param tableName {String} 表名
     * @param columnNames {String} 列名
     * @param projectPath {String} 项目路径
     * @param htmlPath {String} html最小目录
     * @param packagePath {String} 包路径
     */
    public FMFileManager(String tableName,String columnNames,String projectPath,String htmlPath,String packagePath){
        this.tableName = tableName;
        this.projectPath = projectPath;
        this.htmlPath = htmlPath;
        this.packagePath = packagePath;
        this.columnNames = columnNames;
    }
    
    /**
     *  按照数据库表模板输出java文件代码至磁盘
     * @throws CUMException 
     */
    public void toFileByJava() throws CUMException{
        // "F" selects PrintToFile in AbsFTLFactory; any other value than "C" or "F" makes
        // createInstance throw.
        this.printByMould(this.tableName, IFTLFactoryContants.F, this.projectPath, this.htmlPath, this.packagePath, "normal_java.ftl");
    }
    
    /**
     *  按照数据库表模板输出LIST的JSP页面代码至磁盘
     * @throws CUMException 
     */
    public void toFileByList() throws CUMException{
        this.printByMould(this.tableName, IFTLFactoryContants.F, this.projectPath, this.htmlPath, this.packagePath, "normal_list.ftl");
    }
    
    /**
     *  按照数据库表模板输出ADD的JSP页面代码至磁盘
     * @throws CUMException 
     */
    public void toFileByAdd() throws CUMException{
        this.printByMould(this.tableName, IFTLFactoryContants.F, this.projectPath, this.htmlPath, this.packagePath, "normal_add.ftl");
    }
    
    /**
     *  按照数据库表模板输出UPDATE的JSP页面代码至磁盘
     * @throws CUMException 
     */
    public void toFileByUpdate() throws CUMException{
        this.printByMould(this.tableName, IFTLFactoryContants.F, this.projectPath, this.htmlPath, this.packagePath, "normal_update.ftl");
    }
    
    /**
     *  按照数据库表模板同时输出以上4个文件代码至磁盘的制定的路径处
     * @throws CUMException 
     */
    public void toFileByAll() throws CUMException{
        // Each call looks up the table again and builds a new printer; if one throws, the later
        // files are not written.
        this.toFileByJava();
        this.toFileByList();
        this.toFileByAdd();
        this.toFileByUpdate();
    }
    
    /**
     *  按照数据库表模板输出java文件代码至Console
     * @throws CUMException 
     */
    public void toConsoleByJava() throws CUMException{
        // Console output takes no paths, so empty strings are passed instead of the instance
        // paths.
        this.printByMould(this.tableName, IFTLFactoryContants.C, "", "", "", "normal_java.ftl");
    }
    
    /**
     *  按照数据库表模板输出LIST的JSP页面代码至Console
     * @throws CUMException 
     */
    public void toConsoleByList() throws CUMException{
        this.printByMould(this.tableName, IFTLFactoryContants.C, "", "", "", "normal_list.ftl");
    }
    
    /**
     *  按照数据库表模板输出ADD的JSP页面代码至Console
     * @throws CUMException 
     */
    public void toConsoleByAdd() throws CUMException{
        this.printByMould(this.tableName, IFTLFactoryContants.C, "", "", "", "normal_add.ftl");
    }
    
    /**
     *  按照数据库表模板输出UPDATE的JSP页面代码至Console
     * @throws CUMException 
     */
    public void toConsoleByUpdate() throws CUMException{
        this.printByMould(this.tableName, IFTLFactoryContants.C, "", "", "", "normal_update.ftl");
    }
    
    /**
     * 根据模板名来输出.ftl文件到指定位置
     * @param tableName {String} 表名
     * @param outStyle {String} 输出类型
     * @param projectPath {String} 项目路径
     * @param htmlPath {String} html路径
     * @param packagePath {String} 包路径
     * @param mouldFileName {String} 模板文件名
     * @throws CUMException 
     */
    private void printByMould(String tableName,String outStyle,String projectPath,String htmlPath,String packagePath,String mouldFileName) throws CUMException{
        
        // A new FTLInfo per call holds exactly one template name, so the printer renders a single
        // template each time.
        FTLInfo ftlInfo = new FTLInfo();
        ftlInfo.addFtlName(mouldFileName);      //模板文件
        ftlInfo.setProjectPath(projectPath);    //项目路径
        ftlInfo.setHtmlPath(htmlPath);          //html路径
        ftlInfo.setPackagePath(packagePath);    //包路径
        
        try {
            // The factory returns the printer it just created, so each call gets its own printer
            // object.
            IFTLPrint print = AbsFTLFactory.getFactory().createInstance(outStyle);
            print.setBean(ftlInfo);
            print.createMouldByTableName(tableName);
            
        } catch (Exception e) {
            logger.error("文件输出失败"+e);
            throw new CUMException("文件输出失败"+e);
        }
    }
    
    /**
     *  按照列名模板输出java文件代码至磁盘
     * @throws CUMException 
     */
    public void toFileColumnsByJava() throws CUMException{
        // Passes null columnNames if the four-argument constructor was used, which fails at the
        // split in FreeMarker and surfaces as CUMException.
        this.printByMould(this.tableName, this.columnNames, IFTLFactoryContants.F, this.projectPath, this.htmlPath, this.packagePath, "normal_java.ftl");
    }
    
    /**
     *  按照列名模板输出LIST的JSP页面代码至磁盘
     * @throws CUMException 
     */
    public void toFileColumnsByList() throws CUMException{
        this.printByMould(this.tableName, this.columnNames, IFTLFactoryContants.F, this.projectPath, this.htmlPath, this.packagePath, "normal_list.ftl");
    }
    
    /**
     *  按照列名模板输出ADD的JSP页面代码至磁盘
     * @throws CUMException 
     */
    public void toFileColumnsByAdd() throws CUMException{
        this.printByMould(this.tableName, this.columnNames, IFTLFactoryContants.F, this.projectPath, this.htmlPath, this.packagePath, "normal_add.ftl");
    }
    
    /**
     *  按照列名模板输出UPDATE的JSP页面代码至磁盘
     * @throws CUMException 
     */
    public void toFileColumnsByUpdate() throws CUMException{
        this.printByMould(this.tableName, this.columnNames, IFTLFactoryContants.F, this.projectPath, this.htmlPath, this.packagePath, "normal_update.ftl");
    }
    
    /**
     *  按照列名模板同时输出以上4个文件代码至磁盘的制定的路径处
     * @throws CUMException 
     */
    public void toFileColumnsByAll() throws CUMException{
        // The table is looked up again for every file, once for primary and once for other
        // columns.
        this.toFileColumnsByJava();
        this.toFileColumnsByList();
        this.toFileColumnsByAdd();
        this.toFileColumnsByUpdate();
    }
    
    /**
     *  按照列名模板输出java文件代码至Console
     * @throws CUMException 
     */
    public void toConsoleColumnsByJava() throws CUMException{
        this.printByMould(this.tableName, this.columnNames, IFTLFactoryContants.C, "", "", "", "normal_java.ftl");
    }
    
    /**
     *  按照列名模板输出LIST的JSP页面代码至Console
     * @throws CUMException 
     */
    public void toConsoleColumnsByList() throws CUMException{
        this.printByMould(this.tableName, this.columnNames, IFTLFactoryContants.C, "", "", "", "normal_list.ftl");
    }
    
    /**
     *  按照列名模板输出ADD的JSP页面代码至Console
     * @throws CUMException 
     */
    public void toConsoleColumnsByAdd() throws CUMException{
        this.printByMould(this.tableName, this.columnNames, IFTLFactoryContants.C, "", "", "", "normal_add.ftl");
    }
    
    /**
     *  按照列名模板输出UPDATE的JSP页面代码至Console
     * @throws CUMException 
     */
    public void toConsoleColumnsByUpdate() throws CUMException{
        this.printByMould(this.tableName, this.columnNames, IFTLFactoryContants.C, "", "", "", "normal_update.ftl");
    }
    
    /**
     * 根据模板名来输出.ftl文件到指定位置
     * @param tableName {String} 表名
     * @param columnNames {String} 字段名
     * @param outStyle {String} 输出类型
     * @param projectPath {String} 项目路径
     * @param htmlPath {String} html路径
     * @param packagePath {String} 包路径
     * @param mouldFileName {String} 模板文件名
     * @throws CUMException 
     */
    private void printByMould(String tableName,String columnNames,String outStyle,String projectPath,String htmlPath,String packagePath,String mouldFileName) throws CUMException{
        
        // Same setup as the table-based overload; only the column lookup call differs.
        FTLInfo ftlInfo = new FTLInfo();
        ftlInfo.addFtlName(mouldFileName);      //模板文件
        ftlInfo.setProjectPath(projectPath);    //项目路径
        ftlInfo.setHtmlPath(htmlPath);          //html路径
        ftlInfo.setPackagePath(packagePath);    //包路径
        
        try {
            IFTLPrint print = AbsFTLFactory.getFactory().createInstance(outStyle);
            print.setBean(ftlInfo);
            print.createMouldByTableNameAndColumnNames(tableName, columnNames);
            
        } catch (Exception e) {
            logger.error("文件输出失败"+e);
            throw new CUMException("文件输出失败"+e);
        }
    }
}
