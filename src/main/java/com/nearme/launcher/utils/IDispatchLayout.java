/*
 * Single-method contract: an implementer applies the given layout strategy using the supplied
 * dispatch parameters.
 */
package com.nearme.launcher.utils;

import com.nearme.launcher.settings.layout.ILayoutStrategy;

/*
 	说明：
 	1、用于转布局使用 ILayoutStrategy
 */

public interface IDispatchLayout {
	public void dispatch(ILayoutStrategy layout, BaseDatabaseObj.IDispatchParam param);
}
