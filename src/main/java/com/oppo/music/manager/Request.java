/*
 * Base for background jobs: AsyncRequestManager runs execute() on a pool thread and stores the
 * resulting Future here so cancleRequest() can interrupt the job.
 */
package com.oppo.music.manager;

import java.util.concurrent.Future;

/**
 * 所有请求类应该继承该类
 */
public abstract class Request {

	protected Future<?> mFuture = null;
	
	public void setFuture(Future<?> f) {
		mFuture = f;
	}
	
	public void cancleRequest() {
		if (mFuture != null) {// future可能是null
			mFuture.cancel(true);
		}
	}
	
	/**
	 * 根据请求参数，开始执行任务，任务完成之后的回调，执行AsyncRequestListener中定义的函数
	 */
	public abstract void execute();
}
