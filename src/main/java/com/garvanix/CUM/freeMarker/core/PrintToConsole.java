/*
 * Renders every template named in the FTLInfo, in list order, against the same data map, writing
 * each result to standard output.
 */
package com.garvanix.CUM.freeMarker.core;

import com.garvanix.exception.CUMException;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 实现打印接口
 */
class PrintToConsole extends FTLPrintMould {
    
	/**日志**/
	private Logger logger = Logger.getLogger(PrintToConsole.class.getName());
	
    /**
     * 打印信息到控制台
     * @param info {FTLInfo} FTLInfo对象
     * @param root {Map} 模板内数据集
     * @throws CUMException 
     */
    public void print(FTLInfo info, Map root) throws CUMException {
        List ftls = info.getFtlNames();
        Iterator iterator = ftls.iterator();
        try {
            while (iterator.hasNext()) {
                // Each template is loaded as UTF-8 by getTemplate. A failure there throws
                // CUMException, which passes straight out and stops the loop.
                String ftlName = (String) iterator.next();
                
                //获取模板
                Template temp = this.getTemplate(ftlName,"UTF-8");
                
                //模板输出到控制台
                temp.process(root, new PrintWriter(System.out));
            }
        } catch (TemplateException e) {
            // A TemplateException raised while rendering also ends the loop, so no later templates
            // are printed.
            logger.error("获取模板失败"+e);
            throw new CUMException("获取模板失败",e);
        } catch (IOException e) {
            // Covers write errors on the output stream.
            logger.error("将模板文件输出到相应的流失败"+e);
            throw new CUMException("将模板文件输出到相应的流失败"+e);
        }
    }
}
