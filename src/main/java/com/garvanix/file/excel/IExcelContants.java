package com.garvanix.file.excel;

/**
 * Excel读写操作的常量接口
 */
public interface IExcelContants {

}
