package com.nearme.wappay.client;

import com.nearme.wappay.model.PayResult;

/**
 * Steps of a plugin payment that each plugin activity fills in.
 */
public interface PayListener {

	/** 插件安装完成后继续支付 */
	public abstract void continuePay();

	/** 支付结果查询为成功（8888）后执行 */
	public abstract void doAfterPaySuccess(PayResult payResult);

	/** 支付结果查询为未成功后执行 */
	public abstract void doAfterPayErr(PayResult payResult);

	/** 关闭自身 */
	public abstract void doClosedSelf();
}
