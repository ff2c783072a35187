/*
 * Serves tbl_smart_regular through the generic table executor with no overrides.
 */
package com.nearme.launcher.provider.executor;

public class SmartRegularTableExecutor extends BaseTableExecutor {

    public SmartRegularTableExecutor() {
        super("tbl_smart_regular");
    }

}
