/*
 * Routes content-provider requests for tbl_application through the generic table executor.
 */
package com.nearme.launcher.provider.executor;

public class ApplicationTableExecutor extends BaseTableExecutor {

    public ApplicationTableExecutor() {
        super("tbl_application");
    }

}
