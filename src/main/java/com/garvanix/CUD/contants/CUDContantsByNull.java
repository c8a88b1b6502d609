/*
 * Used for any unsupported separator: the constructor always logs and throws a CUDException, so
 * construction never completes.
 */
package com.garvanix.CUD.contants;

import com.garvanix.exception.CUDException;

import org.apache.log4j.Logger;

class CUDContantsByNull extends CUDContantsMould {
	private Logger logger = Logger.getLogger(CUDContantsByNull.class.getName());
	CUDContantsByNull() throws CUDException {
		logger.error("输入分隔符错误");
		throw new CUDException("输入分隔符错误");
	}
}
