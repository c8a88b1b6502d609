/*
 * Base for the printers. Each createMould method looks up the table's primary and non-primary
 * columns, either all of them or only a requested subset. It then calls setDataMould, which sorts
 * those columns into groups, builds the template data map and passes it with the bean to the
 * subclass's print. setBean must be called before any createMould method, because setDataMould
 * reads the bean's package path and forwards the bean.
 */
package com.garvanix.CUM.freeMarker.core;

import com.garvanix.commons.Validate;
import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.TableBean;
import com.garvanix.exception.CUMException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * FreeMarker实现基类
 */
abstract class FTLPrintMould extends FreeMarker implements IFTLPrint {
    
    /**日志**/
	private Logger logger = Logger.getLogger(FTLPrintMould.class.getName());
    
    /**
     * Null until setBean runs; a null bean makes setDataMould fail, and that failure surfaces as a
     * CUMException.
     */
    private FTLInfo bean;
    
    /**
     * Overwritten by every createMould call and lowercased in setDataMould, so after a run it
     * holds the lowercase name.
     */
    String tableName;
    

    public void setBean(FTLInfo bean) {
        this.bean = bean;
    }
    
    /**
     * 由TableBean到生成模板
     * @param tableBean {TableBean} 表对象
     * @throws CUMException 
     */
    public void createMouldByTableBean(TableBean tableBean) throws CUMException {
    	// Only the name is taken from tableBean; the columns are queried again by that name rather
    	// than read from the bean.
    	tableName = tableBean.getTable_Name();
        List primaryColumnList = findPrimaryListByTableName(tableName);
        List columnNotPList = findColumnListNotPByTableName(tableName);
        setDataMould(primaryColumnList, columnNotPList);
    }
    
    /**
     * 由TableName到生成模板
     * @param tableName {String} 表名
     * @throws CUMException 
     */
    public void createMouldByTableName(String tableName) throws CUMException {
    	this.tableName = tableName;
        List primaryColumnList = findPrimaryListByTableName(tableName);
        List columnNotPList = findColumnListNotPByTableName(tableName);
        setDataMould(primaryColumnList, columnNotPList);
    }
    
    /**
     * 由TableName、ColumnName到生成模板
     * @param tableName {String} 表名
     * @param columnNames {String} 列名
     * @throws CUMException 
     */
    public void createMouldByTableNameAndColumnNames(String tableName,String columnNames) throws CUMException{
    	this.tableName = tableName;
        // columnNames looks like "USER_ID-text,NAME". A column is kept only if its name matches
        // ignoring case, and it is tagged with the text after the dash.
        List primaryColumnList = findPrimaryListByTableNameAndColumnName(tableName, columnNames);
        List columnNotPList = findColumnListNotPByTableNameAndColumnName(tableName, columnNames);
        setDataMould(primaryColumnList, columnNotPList);
    }

	/**整理列数据并输出模板*/
	private void setDataMould(List primaryColumnList, List columnNotPList)
			throws CUMException {
		try {
            // A null non-primary list is treated as empty, so the first loop runs zero times.
            columnNotPList = (List) Validate.isNullToDefault(columnNotPList, new ArrayList());
            List primaryList = new ArrayList();
            List columnListNotPNotTextarea = new ArrayList();
            List columnListIsTextarea = new ArrayList();
            List columnListIsHidden = new ArrayList();
            ColumnBean columnBean;
            
            for (int i=0;i<columnNotPList.size();i++) {
                columnBean = (ColumnBean) columnNotPList.get(i);
                // The upper-casing changes the shared ColumnBean in place, e.g. "varchar" becomes
                // "VARCHAR" for every later reader.
                columnBean.setData_type(columnBean.getData_type().toUpperCase());
                // Any case of "textarea" or "hidden" goes to its own list. Any other tag,
                // including empty or null, lands in the general non-primary list.
                if("textarea".equalsIgnoreCase(columnBean.getColumnTagType())){
                    columnListIsTextarea.add(columnBean);
                }else if("hidden".equalsIgnoreCase(columnBean.getColumnTagType())){
                    columnListIsHidden.add(columnBean);
                }else{
                    columnListNotPNotTextarea.add(columnBean);
                }
            }
            
            for (int i=0;i<primaryColumnList.size();i++) {
                columnBean = (ColumnBean) primaryColumnList.get(i);
                columnBean.setData_type(columnBean.getData_type().toUpperCase());
                primaryList.add(columnBean);
            }
            
            // An empty primary list throws inside the try, so the caller receives it rewrapped as
            // the generic failure with this one as its cause.
            if(Validate.isNull(primaryColumnList) || primaryColumnList.isEmpty()){
                throw new CUMException("没有主键列！");
            }
            
            Map root = new HashMap();
            // The name is lowercased before it enters the map, e.g. "T_USER" becomes "t_user".
            tableName = tableName.toLowerCase();
            root.put("pakPath", Validate.isNullToDefault(bean.getPackagePath(), ""));   //包路径
            root.put("tableName", tableName);
            root.put("primaryColumnList", primaryList);                       //主键
            root.put("columnListNotP", columnListNotPNotTextarea);            //除主键以外的列，不包含textarea、hidden类型
            root.put("columnListNotPIsTextarea", columnListIsTextarea);       //除主键以外的列,只取textarea类型列
            root.put("columnListNotPIsHidden", columnListIsHidden);           //除主键以外的列,只取hidden类型列
            // Dispatches to the subclass, which decides whether the output goes to the console or
            // to a file.
            this.print(bean, root);
            
        } catch (Exception e) {
            // Every failure here is logged and wrapped in one message, including the
            // missing-primary-key case.
            logger.error("由数据到生成模板失败",e);
            throw new CUMException("由数据到生成模板失败",e);
        }
	}
}
