/*
 * Binds the shared table executor behaviour to the tbl_app table.
 */
package com.nearme.launcher.provider.executor;

public class AppInstanceTableExecutor extends BaseTableExecutor {
    public AppInstanceTableExecutor() {
        super("tbl_app");
    }
}
