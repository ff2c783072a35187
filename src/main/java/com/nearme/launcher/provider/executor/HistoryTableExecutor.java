/*
 * Serves tbl_history through the generic table executor with no overrides.
 */
package com.nearme.launcher.provider.executor;

public class HistoryTableExecutor extends BaseTableExecutor {

    public HistoryTableExecutor() {
        super("tbl_history");
    }

}
