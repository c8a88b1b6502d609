package com.garvanix.ireportByJavaBean;

/**  
 * @Name: IReportContants.java
 * @Description: 以JavaBean数据源打印报表的常量接口
 * */
public interface IReportContants {

}
