package com.garvanix.CUM.freeMarker.core;

import com.garvanix.dbm.TableBean;
import com.garvanix.exception.CUMException;

import java.util.Map;

/**
 * FreeMarker打印
 */
public interface IFTLPrint {
    
    /**对象赋值**/
    public void setBean(FTLInfo bean);
    
    /**由tableBean来生成ftl模板**/
    public void createMouldByTableBean(TableBean tableBean) throws CUMException;
    
    /**由表名称来生成模板**/
    public void createMouldByTableName(String tableName) throws CUMException;
    
    /**由表名称、列名称来生成模板**/
    public void createMouldByTableNameAndColumnNames(String tableName,String columnNames) throws CUMException;
    
    /**打印**/
    public void print(FTLInfo bean, Map root) throws CUMException;
}
