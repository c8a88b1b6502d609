package com.garvanix.CUM.freeMarker.core;

import com.garvanix.exception.CUMException;

import org.apache.log4j.Logger;

/**
 * FreeMarker抽象工厂
 */
public class AbsFTLFactory implements IFTLFactoryContants {
    
    /**日志**/
	private Logger logger = Logger.getLogger(AbsFTLFactory.class.getName());
    
    /**
     * Lazily created; getFactory is synchronized, so there is one factory.
     */
    private static AbsFTLFactory instance;
    
    /**
     * Shared field overwritten on each createInstance; callers must use the returned value, not
     * rely on this field.
     */
    private IFTLPrint print;

    private AbsFTLFactory() {
    }

    /**
     * 获得工厂
     * @return AbsFTLFactory 工厂对象
     */
    public static synchronized AbsFTLFactory getFactory() {
        if (instance == null)
            instance = new AbsFTLFactory();
        return instance;
    }

    /**
     * 创建实例对象
     * @param type (C_F)
     * @return IFTLPrint 实例对象
     * @throws CUMException 
     */
    public synchronized IFTLPrint createInstance(String type) throws CUMException {
        // Constant first so a null type falls through to the error branch instead of throwing
        // NullPointerException.
        if (C.equals(type)) {
            print = new PrintToConsole();
        } else if (F.equals(type)) {
            print = new PrintToFile();
        } else {
        	logger.error("输出类型仅支持C_F");
            // ALL ("C_F") is not accepted here even though the message names it.
            throw new CUMException("输出类型仅支持C_F");
        }
        return print;
    }
    
}
