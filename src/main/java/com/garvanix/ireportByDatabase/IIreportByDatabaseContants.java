/*
 * Shared constants for report output: the content types and file extensions used for downloads,
 * the output type names that the factory compares after upper-casing, the response encoding, and
 * the parts of the download file name.
 */
package com.garvanix.ireportByDatabase;

public interface IIreportByDatabaseContants {
    //返回pdf文件流
	public static final String APPLICATION_PDF = "application/pdf";
	//返回EXCEL文件流
	public static final String APPLICATION_XLS = "application/vnd.ms-excel";
	public static final String PDF = "PDF";
	public static final String EXCEL = "EXCEL";
    public static final String HTML = "HTML";
    
	public static final String POSTFIX_PDF="pdf";
	public static final String POSTFIX_XLS="xls";
	    
    public static final String FILETYPES = "PDF_EXCEL_HTML";
    public static final String ENCODING = "UTF-8";
    static public final String DOT = ".";
    public static final String NAME_DOWNLOAD = "download";
}
