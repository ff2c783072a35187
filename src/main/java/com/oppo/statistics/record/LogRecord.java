package com.oppo.statistics.record;

/**
 * 日志记录的顶层接口
 */
public interface LogRecord {

	/**
	 * 获取记录类型
	 */
	public int getType();

}
