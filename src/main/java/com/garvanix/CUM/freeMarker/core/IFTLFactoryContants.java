package com.garvanix.CUM.freeMarker.core;

/**
 * FreeMarker输出常量
 */
public interface IFTLFactoryContants {
    /**控制台标识**/
    String C = "C";
    /**文件输出标识**/
    String F = "F";
    /**全部输出类型标识**/
    String ALL = "C_F";
}
