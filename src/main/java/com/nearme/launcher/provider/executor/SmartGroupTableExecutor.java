/*
 * Serves tbl_smart_group through the generic table executor with no overrides.
 */
package com.nearme.launcher.provider.executor;

public class SmartGroupTableExecutor extends BaseTableExecutor {

    public SmartGroupTableExecutor() {
        super("tbl_smart_group");
    }
}
