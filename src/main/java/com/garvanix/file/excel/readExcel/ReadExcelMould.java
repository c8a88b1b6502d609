package com.garvanix.file.excel.readExcel;

import com.garvanix.exception.FileException;
import com.garvanix.file.excel.ExcelBean;
import com.garvanix.file.excel.IExcelContants;

import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.log4j.Logger;

abstract class ReadExcelMould implements ExcelBean,IExcelContants{
    
    private Logger logger = Logger.getLogger(ReadExcelMould.class.getName());
    
    Workbook workbook;
    Sheet sheet;

    /**
     * Shared by both readers; each getInstance overwrites it.
     */
    static ReadExcelMould instance;
    
    /**
     * readLine
     * 
     * @param row
     * @return
     */
    @Override
    public String[] readLine(int row){
        
        // 获取列的数量
        int colnum = sheet.getColumns();
        // The array length always equals the sheet's column count. Cells whose contents are null
        // stay null.
        String rows[] = new String[colnum];
        
        for (int i = 0; i < colnum; i++) {
            String cell = readCell(i, row);
            if(cell!=null){
                rows[i] = cell;
            }
        }
        
        return rows;
   
    }
    
    /**
     * cell转化为string
     * 
     * @param col
     * @param row
     * @return
     */
    private String readCell(int col,int row){
        Cell cell = sheet.getCell(col, row);
        return cell.getContents();
    }
    
    /**
     * excute
     * 
     * @throws Exception
     */
    @Override
    public void excute() throws Exception{
        // 获取行的数量
        int rows = sheet.getRows();
        try {
        // 逐行读取
        for (int i = 0; i < rows; i++) {
            // 获取每行读
            String[] row = readLine(i);
            try {
            	// Any failure, including one thrown by the callback, stops the loop, so later rows
            	// are not read and complete is not called.
            	excuteRow(i, row);
            } catch (Exception e) {
            	logger.error("error-" + i + "：validate(...)");
                throw new FileException(e);
            }
        }
        // Only RuntimeException is wrapped here. Checked exceptions from complete propagate
        // unwrapped.
        try {
            complete();
        } catch (RuntimeException e) {
        	logger.error("error：complete(...)");
            throw new FileException(e);
        }
        } finally {
            // The workbook is closed whether the rows and complete succeed or fail.
            workbook.close();
        }
    }
    
    /**
     * add
     * 
     * @throws FileException
     */
	@Override
	public void add(int row, String... strings) throws FileException {
		logger.error("禁止调用此方法");
		throw new FileException("禁止调用此方法");
	}
	
    /**
     * addRedList
     * 
     * @throws Exception
     */
    @Override
    public void addRedList(List redList) throws Exception {
    	logger.error("禁止调用此方法");
		throw new FileException("禁止调用此方法");
    }
    
    /**
     * validate
     * 
     * @param row
     * @param values
     * @throws Exception
     */
    abstract void excuteRow(int row,String... values) throws FileException, Exception;
    
    /**
     * complete
     * 
     * @throws Exception
     */
    abstract void complete() throws Exception;
    
}
