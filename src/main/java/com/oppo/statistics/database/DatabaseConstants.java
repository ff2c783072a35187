/*
 * Holds the SQLite database file name, schema version and the table and column names from which
 * StatisticsDao builds its inserts, queries and deletes. Each commented block lists the columns of
 * one table. StatisticsDao orders every table by the shared _id column and also deletes uploaded
 * rows by it.
 */
package com.oppo.statistics.database;

public class DatabaseConstants {
	public static final String databaseName = "NearMeSTAT.db";
	public static final int databaseVersion = 5;
	public static final String share = "share";
	public static final String download = "download";
	public static final String actLocation = "act_location";
	public static final String appStart = "app_start";
	public static final String actions = "actions";
	public static final String special_click = "special_click";
	/**
	 * Row id column shared by every table. StatisticsDao sorts by it ascending to read the oldest
	 * rows first, and it deletes uploaded rows with _id <= a cut-off id.
	 */
	public static final String idColumn = "_id";
	
	// table action
	// column 表示列
	public static final String tableAction = "table_action";
	public static final String actionIdColumn = "action_id";
	public static final String actionDateColumn = "action_date";
	public static final String actionAmountColumn = "action_amount";
	/**
	 * Set to the time the row was written or last updated, not to the action's own date. The
	 * weekly cleanup deletes by this value.
	 */
	public static final String actionRecordTimeColumn = "action_record_time";
	
	// table app start
	public static final String tableAppStart = "table_app_start";
	public static final String appStartSsoidColumn = "app_start_ssoid";
	public static final String appStartTimeColumn = "app_start_time";
	/**
	 * Write time of the row, refreshed on insert only. The weekly cleanup of this table compares
	 * against it.
	 */
	public static final String appStartRecordTimeColumn = "app_start_record_time";
	
	// table app log
	public static final String tableAppLog = "table_app_log";
	public static final String appLogTypeColumn = "app_log_type";
	public static final String appLogBodyColumn = "app_log_body";
	public static final String appLogEventTimeColumn = "app_log_event_time";
	
	// table page visit
	public static final String tablePageVisit = "table_page_visit";
	public static final String pageVisitTypeColumn = "page_visit_type";
	public static final String pageVisitBodyColumn = "page_visit_body";
	public static final String pageVisitEventTimeColumn = "page_visit_event_time";
	
	// table exception
	public static final String tableException = "table_exception";
	public static final String exceptionBodyColumn = "exception_body";
	public static final String exceptionEventTimeColumn = "exception_event_time";
	/**
	 * Holds the MD5 of exception_body. StatisticsDao looks rows up by this value, so an identical
	 * body text is kept as a single row.
	 */
	public static final String exceptionMd5Column = "exception_md5";
	/**
	 * Number of times the same body was added. It starts at 1 and is raised by one on each repeat.
	 */
	public static final String exceptionCountColumn = "exception_count";
	
	// table special app start
	public static final String specialAppStartSsoid = "special_app_start_ssoid";
	public static final String specialAppStartTime = "special_app_start_time";
	public static final String specialAppStartRecordTime = "special_app_start_record_time";
	public static final String specialAppStartAppId = "special_app_start_appId";
	// table name
	public static final String tableSpecialAppStart = "table_special_app_start";
	
}
