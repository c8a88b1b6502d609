package com.garvanix.CUM.freeMarker.core;

import com.garvanix.commons.Validate;
import com.garvanix.dbm.ColumnBean;
import com.garvanix.dbm.TableBean;
import com.garvanix.exception.CUMException;
import com.garvanix.exception.DBMException;
import com.garvanix.zapi.DBTableHelper;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * FreeMarker公共实现
 */
class FreeMarker {
    
    /**日志**/
	private Logger logger = Logger.getLogger(FreeMarker.class.getName());
    
    /**
     * 获得freemarker模板
     * @param name {String} 模板名称
     * @param encoding {String} 编码方式(UTF-8)
     * @return Template模板
     * @throws CUMException 
     */
    Template getTemplate(String name, String encoding) throws CUMException {
        // A new Configuration is built for every template fetch; templates are loaded from the
        // "mouldFile" directory relative to the runtime class's package.
        try {
            // 创建Configuration实例，负责准备如何加载模板。
            Configuration cfg = new Configuration();
            // 设置模板的读取的来源,这里使用的是ClassTemplateLoader
            cfg.setClassForTemplateLoading(this.getClass(),"mouldFile");
            // 通过Configuration获取模板实例，第一个参数是模板名
            return cfg.getTemplate(name,encoding);
        } catch (Exception e) {
        	logger.error("获取ftl模板失败"+e);
            throw new CUMException("获取ftl模板失败",e);
        }
    }
    
    /**
     * 由表名找出主键List-ColumnBean
     * @return List 列名的list集合
     * @throws CUMException 
     */
    public List findPrimaryListByTableName(String tableName) throws CUMException{
        return this.findColumnListByTableName(tableName,true);
    }
    
    /**
     * 由表名找出非主键List-ColumnBean
     * @return List 列名的list集合
     * @throws CUMException 
     */
    public List findColumnListNotPByTableName(String tableName) throws CUMException{
        return this.findColumnListByTableName(tableName,false);
    }
    
    /**
     * 由TableBean找出主键的List-ColumnBean
     * @param tableBean 表对象
     * @return List 列名的list集合
     * @throws CUMException 
     */
    public List findPrimaryListByTableBean(TableBean tableBean) throws CUMException{
        return this.findColumnListByTableBean(tableBean,true);
    }
    
    /**
     * 由TableBean找出非主键的List-ColumnBean
     * @param tableBean 表对象
     * @return List 列名的list集合
     * @throws CUMException 
     */
    public List findColumnListNotPByTableBean(TableBean tableBean) throws CUMException{
        return this.findColumnListByTableBean(tableBean,false);
    }
    
    /**
     * 由TableName找出主键的List-ColumnBean
     * @param tableName 表名称
     * @param column_name 字段
     * @return List 列名的list集合
     * @throws CUMException 
     */
    public List findPrimaryListByTableNameAndColumnName(String tableName,String column_name) throws CUMException{
        return this.findColumnListByTableNameAndTablebean(true,tableName,column_name);
    }
    
    /**
     * 由TableName找出非主键的List-ColumnBean
     * @param tableName 表名称
     * @param column_name 字段
     * @return List 列名的list集合
     * @throws CUMException 
     */
    public List findColumnListNotPByTableNameAndColumnName(String tableName,String column_name) throws CUMException{
        return this.findColumnListByTableNameAndTablebean(false,tableName,column_name);
    }
    
    /**
     * 由TableName找出主键或非主键的List-ColumnBean
     * @param tableName {String} 表名称
     * @param isPrimary {boolean} true 找出主键
     * @return List 列名的list集合
     * @throws CUMException 
     */
    private List findColumnListByTableName(String tableName,boolean isPrimary) throws CUMException{
        TableBean tableBean = this.findTableBeanByTableName(tableName);
        return this.findColumnListByTableBean(tableBean,isPrimary);
    }
    
    /**
     * 由tableBean表对象得到主键或非主键的List-ColumnBean
     * @param tableBean 表对象
     * @param isPrimary {boolean} true 找出主键
     * @return List 列名的list集合
     * @throws CUMException 
     */
    private List findColumnListByTableBean(TableBean tableBean,boolean isPrimary) throws CUMException{
        List list = tableBean.getColumnBeans();
        List listResult = new ArrayList();
        for(int i=0;i<list.size();i++){
            ColumnBean columnBean = (ColumnBean) list.get(i);
            //转化可视化名字(如果Comments为空，就将列名装入)
            String comments = Validate.isNullToDefault(columnBean.getComments(),columnBean.getColumn_name())+"";
            columnBean.setComments(comments);
            // Each column lands in exactly one result depending on isPrimary.
            if(isPrimary&&columnBean.isPrimary()){
                listResult.add(columnBean);
            }else if(!isPrimary&&!columnBean.isPrimary()){
                listResult.add(columnBean);
            }
        }
        return listResult;
    }
    
    /**
     * 由tableName得到表对象
     * @param tableName {String} 表名称
     * @return TableBean 表对象
     * @throws CUMException 
     */
    private TableBean findTableBeanByTableName(String tableName) throws CUMException{
        DBTableHelper tableHelper = new DBTableHelper();
        TableBean bean = null;
        try {
            // 根据表名获取表模型
            bean = tableHelper.queryTableBeanByTableName(null, tableName.toUpperCase());
        } catch (DBMException e) {
        	logger.error(e);
            throw new CUMException(e);
        }
        return bean;
    }
    
    /**
     * 由表名和列名得到主键或非主键的List-ColumnBean
     * @param isPrimary {boolean} 是否是主键
     * @param tableName 表名
     * @param column_name 需要生成的列
     * @return 列名的List集合
     * @throws CUMException 
     */
    private List findColumnListByTableNameAndTablebean(boolean isPrimary,String tableName,String column_name)
        throws CUMException{
        
        List listResult = new ArrayList();
        //前台得到的column_name的样式：用户ID-text。如果要生成下拉框或其他，则是加上后缀
        //如果不需要特殊处理的话，则是column_name没有后缀。
        String[] columnNames = column_name.split(",");
        try {
            TableBean tableBean = this.findTableBeanByTableName(tableName.toUpperCase());
            List listColumnBeans = tableBean.getColumnBeans();
            ColumnBean columnBean;
            String columnName = "";
            String columnNameTemp;
            String tagType = "";
            for(int i=0;i<columnNames.length;i++){
                if(columnNames[i].contains("-")){
                    // Only the first two "-" parts are used; "ID-select-x" keeps "select" as the
                    // tag.
                    columnNameTemp = columnNames[i].split("-")[0];
                    tagType = columnNames[i].split("-")[1];
                }else{
                    // A name without a suffix gets no tag.
                    columnNameTemp = columnNames[i];
                    tagType = "";
                }
                for(int j=0;j<listColumnBeans.size();j++){
                    columnBean = (ColumnBean) listColumnBeans.get(j);
                    columnName = columnBean.getColumn_name();
                    //转化可视化名字(如果Comments为空，就将列名装入)
                    String comments = Validate.isNullToDefault(columnBean.getComments(), columnBean.getColumn_name()) + "";
                    columnBean.setComments(comments);
                    // Overwrites data_default on every column scanned, not only the matched one,
                    // with the current tag.
                    columnBean.setData_default(tagType);
                    // Names not found in the table are skipped silently; a duplicate name adds the
                    // same bean twice.
                    if(isPrimary&&columnBean.isPrimary()
                        &&columnNameTemp.equalsIgnoreCase(columnName)){
                        columnBean.setColumnTagType(tagType);
                        listResult.add(columnBean);
                        break;
                    }else if(!isPrimary&&!columnBean.isPrimary()
                        &&columnNameTemp.equalsIgnoreCase(columnName)){
                        columnBean.setColumnTagType(tagType);
                        listResult.add(columnBean);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Only the message text is kept; the original exception is not attached as a cause.
            throw new CUMException("获取列信息失败"+e);
        }
        return listResult;
    }
}
