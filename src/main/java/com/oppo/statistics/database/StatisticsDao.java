/*
 * Stores statistics records in six SQLite tables and hands them back in batches for upload. Each
 * record kind follows the same cycle: an add method writes a row, and a get method reads the
 * oldest rows by ascending _id, up to a per-table cap. A clearUploaded method deletes that many
 * rows from the front through deleteUploadedRecords, and a clearInvalid method drops rows outside
 * a one-week window. Each database call runs in its own transaction on the database from
 * DatabaseHelper, marked successful only after all its steps ran and ended in finally, so a failed
 * step rolls the call back. Exceptions inside the try blocks are logged and not rethrown.
 */
package com.oppo.statistics.database;

import static com.oppo.statistics.database.DatabaseConstants.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oppo.statistics.record.AppLogRecord;
import com.oppo.statistics.record.AppStartRecord;
import com.oppo.statistics.record.ExceptionRecord;
import com.oppo.statistics.record.PageVisitRecord;
import com.oppo.statistics.record.SpecialAppStartRecord;
import com.oppo.statistics.record.UserActionRecord;
import com.oppo.statistics.util.Logger;
import com.oppo.statistics.util.Md5Util;
import com.oppo.statistics.util.TimeUtils;

import java.util.LinkedList;
import java.util.List;

public class StatisticsDao {

	/**
	 * Seven days in milliseconds: 24*60*60*1000 = 86,400,000 per day, times 7 = 604,800,000. This
	 * still fits in int arithmetic before it is widened to long.
	 */
	private final static long userActionExpiryMillis = 24*60*60*1000*7;//有效期一个星期
	private final static long appStartExpiryMillis= 24*60*60*1000*7;
	private final static long appLogExpiryMillis = 24*60*60*1000*7;
	private final static long pageVisitExpiryMillis = 24*60*60*1000*7;
	private final static long exceptionExpiryMillis = 24*60*60*1000*7;
	private final static long specialAppStartExpiryMillis = 24*60*60*1000*7;
	/**
	 * Batch caps for the get methods: a get returns at most this many of the oldest rows of its
	 * table, e.g. 5 exceptions or 500 user actions.
	 */
	private final static int maxExceptionsPerBatch = 5;
	private final static int maxAppLogsPerBatch = 100;
	private final static int maxPageVisitsPerBatch = 100;
	private final static int maxUserActionsPerBatch = 500;
	private final static int maxAppStartsPerBatch = 500;
	private final static int maxSpecialAppStartsPerBatch = 500;

	
	/**
	 * Deletes action rows whose record time is more than a week before now, and also rows stamped
	 * later than now. Now is taken from System.currentTimeMillis.
	 */
	public static void clearInvalidUserActions(Context context) {
		Logger.debug("NearMeStatistics", "clearInvalidUserAction start.");

		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			long now = System.currentTimeMillis();
			// Example: now = 1,000,000,000,000 gives expiry = 999,395,200,000. Rows below expiry
			// or above now are deleted.
			long expiry = now - userActionExpiryMillis;
			String[] whereArgs = new String[] {String.valueOf(expiry), String.valueOf(now)};
			
			mDb.beginTransaction();
			// 删除掉一个星期前添加的记录
			mDb.delete(tableAction, actionRecordTimeColumn + " < ? OR " + actionRecordTimeColumn + " > ?", whereArgs);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			if (mDb != null) {
				// endTransaction commits only if setTransactionSuccessful ran. If delete throws,
				// the flag stays unset and the delete is rolled back.
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "clearInvalidUserAction finish.");
		}
	}

	
	/**
	 * Deletes the id oldest app-start rows. Here id is a row count that deleteUploadedRecords uses
	 * as its limit, not an _id value.
	 */
	public static void clearUploadedAppStarts(Context context, int id) {
		Logger.debug("NearMeStatistics", "clear uploaded info of AppStart. start");
		deleteUploadedRecords(context, tableAppStart, id);
		Logger.debug("NearMeStatistics", "clear uploaded info of AppStart. end");
	}

	
	/**
	 * Keeps one row per (actionId, dateTime) pair. If a row exists, its amount is raised by
	 * actionCount; otherwise a new row starts at actionCount. The lookup and the write share one
	 * transaction.
	 */
	public static void addUserAction(Context context, int actionId, String dateTime, int actionCount) {
		Logger.debug("NearMeStatistics", "addUserAction start.");
		Logger.error("NearMeStatistics", "actionId,dateTime,actionCount is: " + "\n" + actionId + " " + dateTime + " " + actionCount);
		
		Cursor cursor = null;
		SQLiteDatabase mDb = null;
		try {
			ContentValues vals = new ContentValues();
			mDb = DatabaseHelper.getDatabase(context);
			vals.put(actionIdColumn, actionId);
			vals.put(actionDateColumn, dateTime);
			// Because vals is filled before the branch, the record time is rewritten on update
			// too. An action that keeps being added is therefore not aged out by
			// clearInvalidUserActions.
			vals.put(actionRecordTimeColumn, TimeUtils.getCurrentTime());
			String actionIdArg = String.valueOf(actionId);
			String dateTimeArg = String.valueOf(dateTime);
			String[] whereArgs = new String [] {actionIdArg, dateTimeArg};
			mDb.beginTransaction();
			cursor = mDb.query(tableAction, null, actionIdColumn + " = ? AND " + actionDateColumn + " = ? ", whereArgs, null,
					null, null);
			
			// 存在活跃信息，对该型号进行活跃统计
			if (cursor != null && cursor.moveToFirst()) {
				int oldCount = cursor.getInt(cursor.getColumnIndex(actionAmountColumn));
				// Example: a stored amount of 3 plus an actionCount of 2 stores 5. The update also
				// rewrites the action id, date and record time from vals.
				int newCount = oldCount + actionCount;
				vals.put(actionAmountColumn, newCount);
				mDb.update(tableAction, vals, actionIdColumn + " = ? AND " + actionDateColumn + " = ? ", whereArgs);
			} else {
				// 不存在活跃记录，插入记录
				vals.put(actionAmountColumn, actionCount);
				mDb.insert(tableAction, null, vals);
			}
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			// The cursor is closed before the transaction ends, on success and on failure alike.
			closeCursor(cursor);
			if (mDb != null) {
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "addUserAciton is finish.");
		}
	}

	
	/**
	 * 向数据库中添加应用启动的信息
	 */
	public static void addAppStart(Context context, String ssoid, String time) {
		Logger.debug("NearMeStatistics", "addAppStart start.");
		Logger.error("NearMeStatistics", "ssiod,time is: " + "\n" + ssoid + " " + time);

		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			ContentValues vals = new ContentValues();
			vals.put(appStartSsoidColumn, ssoid);
			vals.put(appStartTimeColumn, time);
			vals.put(appStartRecordTimeColumn, TimeUtils.getCurrentTime());
			mDb.beginTransaction();
			// Each call inserts a new row with no lookup, unlike addUserAction, so repeated starts
			// are kept as separate rows.
			mDb.insert(tableAppStart, null, vals);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			if (mDb != null) {
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "addAppStart finish.");
		}
	}

	
	/**
	 * Applies the same one-week window as clearInvalidUserActions to the app-start record time,
	 * dropping rows older than a week or later than now.
	 */
	public static void clearInvalidAppStarts(Context context) {
		Logger.debug("NearMeStatistics", "clearInvalidAppStart start.");

		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			long now = System.currentTimeMillis();
			long expiry = now - appStartExpiryMillis;
			String[] whereArgs = new String[] {String.valueOf(expiry), String.valueOf(now)};
			
			mDb.beginTransaction();
			// 删除掉一个星期前添加的记录
			mDb.delete(tableAppStart, appStartRecordTimeColumn + " < ? OR " + appStartRecordTimeColumn + " > ?", whereArgs);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			if (mDb != null) {
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "clearInvalidAppStart finish.");
		}
	}

	
	/**
	 * Removes the id oldest action rows, with id used as a count by deleteUploadedRecords.
	 */
	public static void clearUploadedUserActions(Context context, int id) {
		Logger.debug("NearMeStatistics", "clear uploaded info of UserAction. start");
		deleteUploadedRecords(context, tableAction, id);
		Logger.debug("NearMeStatistics", "clear uploaded info of UserAction. end");
	}

	/**
	 * Inserts one log row per call and stores the body object as its toString() text. The stored
	 * event time comes from the record, not from the write time, and clearInvalidAppLogs ages rows
	 * by it.
	 */
	public static void addAppLog(Context context, AppLogRecord record) {
		Logger.debug("NearMeStatistics", "addAppLog start.");
		Logger.error("NearMeStatistics", "type,body is: " + "\n " + record.getLogType() + " " + record.getBody().toString());
		
		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			ContentValues vals = new ContentValues();
			vals.put(appLogTypeColumn, record.getLogType());
			vals.put(appLogEventTimeColumn, record.getEventTime());
			vals.put(appLogBodyColumn, record.getBody().toString());
			mDb.beginTransaction();
			mDb.insert(tableAppLog, null, vals);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			if (mDb != null) {
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "addAppLog finish.");
		}
	}

	
	/**
	 * Logs are aged by their own event time, and only the lower bound is checked. Unlike the start
	 * and action tables, rows with a future event time stay.
	 */
	public static void clearInvalidAppLogs(Context context) {
		Logger.debug("NearMeStatistics", "clearInvalidAppLog start.");

		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			long expiry = System.currentTimeMillis() - appLogExpiryMillis;
			String[] whereArgs = new String[] {String.valueOf(expiry)};
			
			mDb.beginTransaction();
			// 删除掉一个星期前添加的记录
			mDb.delete(tableAppLog, appLogEventTimeColumn + " < ? ", whereArgs);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			if (mDb != null) {
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "clearInvalidAppLog finish.");
		}
	}

	/**
	 * Removes the id oldest log rows through deleteUploadedRecords.
	 */
	public static void clearUploadedAppLogs(Context context, int id) {
		Logger.debug("NearMeStatistics", "clear uploaded info of AppLog. start");
		deleteUploadedRecords(context, tableAppLog, id);
		Logger.debug("NearMeStatistics", "clear uploaded info of AppLog. end");
	}

	/**
	 * Works like addAppLog, for page visits: one row per call, later aged by the record's own
	 * event time.
	 */
	public static void addPageVisit(Context context, PageVisitRecord record) {
		Logger.debug("NearMeStatistics", "addPageVisit start.");
		Logger.error("NearMeStatistics", "type,body is: " + "\n " + record.getVisitType() + " " + record.getBody().toString());

		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			ContentValues vals = new ContentValues();
			vals.put(pageVisitTypeColumn, record.getVisitType());
			vals.put(pageVisitEventTimeColumn, record.getEventTime());
			vals.put(pageVisitBodyColumn, record.getBody().toString());
			mDb.beginTransaction();
			mDb.insert(tablePageVisit, null, vals);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			if (mDb != null) {
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "addPageVisit finish.");
		}
	}

	/**
	 * Deletes page visits whose event time is more than a week old. As for logs, no upper bound is
	 * applied.
	 */
	public static void clearInvalidPageVisits(Context context) {
		Logger.debug("NearMeStatistics", "clearInvalidPageVisit start.");

		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			long expiry = System.currentTimeMillis() - pageVisitExpiryMillis;
			String[] whereArgs = new String[] {String.valueOf(expiry)};
			
			mDb.beginTransaction();
			// 删除掉一个星期前添加的记录
			mDb.delete(tablePageVisit, pageVisitEventTimeColumn + " < ? ", whereArgs);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			if (mDb != null) {
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "clearInvalidPageVisit finish.");
		}
	}

	/**
	 * Removes the id oldest page-visit rows through deleteUploadedRecords.
	 */
	public static void clearUploadedPageVisits(Context context, int id) {
		Logger.debug("NearMeStatistics", "clear uploaded info of PageVisit. start");
		deleteUploadedRecords(context, tablePageVisit, id);
		Logger.debug("NearMeStatistics", "clear uploaded info of PageVisit. end");
	}

	/**
	 * Collapses repeated exceptions: the MD5 of the body is the lookup key, so an identical body
	 * raises exception_count instead of adding a row.
	 */
	public static void addException(Context context, ExceptionRecord record) {
		Logger.debug("NearMeStatistics", "addException start.");
		Logger.error("NearMeStatistics", "exception is: " + "\n" + record.getBody());
		
		String body = record.getBody();
		String md5OfBody = Md5Util.getMd5(body);
		// On a repeat this time replaces the stored one, so each repeat restarts that row's
		// one-week age in clearInvalidExceptions.
		long eventTime = record.getEventTime();
		Cursor cursor = null;
		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			ContentValues vals = new ContentValues();
			vals.put(exceptionBodyColumn, body);
			vals.put(exceptionEventTimeColumn, eventTime);
			vals.put(exceptionMd5Column, md5OfBody);
			String[] whereArgs = new String[] {md5OfBody};
			mDb.beginTransaction();
			cursor = mDb.query(tableException, null, exceptionMd5Column + " =? ", whereArgs, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int oldCount = cursor.getInt(cursor.getColumnIndex(exceptionCountColumn));
				// Example: a body already seen twice (count 2) is stored with count 3, together
				// with the latest body and event time.
				vals.put(exceptionCountColumn, ++oldCount);
				mDb.update(tableException, vals, exceptionMd5Column + " =? ", whereArgs);
			} else {
				vals.put(exceptionCountColumn, 1);
				mDb.insert(tableException, null, vals);
			}
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			Logger.debug("NearMeStatistics", "addException finish.");
			closeCursor(cursor);
			if (mDb != null) {
				mDb.endTransaction();
			}
		}
	}

	/**
	 * Ages exceptions by the event time last written, which addException refreshes on each repeat
	 * of the same body.
	 */
	public static void clearInvalidExceptions(Context context) {
		Logger.debug("NearMeStatistics", "clearInvalidException start.");

		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			long expiry = System.currentTimeMillis() - exceptionExpiryMillis;
			String[] whereArgs = new String[] {String.valueOf(expiry)};
			
			mDb.beginTransaction();
			// 删除掉一个星期前添加的记录
			mDb.delete(tableException, exceptionEventTimeColumn + " < ? ", whereArgs);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			if (mDb != null) {
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "clearInvalidException finish.");
		}
	}

	/**
	 * Removes the id oldest exception rows through deleteUploadedRecords.
	 */
	public static void clearUploadedExceptions(Context context, int id) {
		Logger.debug("NearMeStatistics", "clear uploaded info of Exception. start");	
		deleteUploadedRecords(context, tableException, id);
		Logger.debug("NearMeStatistics", "clear uploaded info of Exception. end");
	}

	/**
	 * Closes the cursor only when it is non-null and still open, so each finally block can call it
	 * whatever state the try left behind.
	 */
	public static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/*
	 * 删除已上报的数据：按 _id 升序删除前 lastId 条记录
	 */
	public static void deleteUploadedRecords(Context context, String tableName, int lastId) {
		Cursor cursor = null;
		SQLiteDatabase mDb = null;
		try {
			String[] columns = new String[] { idColumn };
			// The incoming lastId is a row count. It is kept in limit, and lastId is then reused
			// to hold the _id of the last row counted.
			int limit = lastId;
			mDb = DatabaseHelper.getDatabase(context);
			mDb.beginTransaction();

			int count = 0;
			// Only _id is read, oldest first, which is the same order in which the get methods
			// return rows.
			cursor = mDb.query(tableName, columns, null, null, null, null, idColumn + " asc");

			if (cursor != null && cursor.moveToFirst()) {
				// Example: ids 3, 4, 7, 9 with limit 3 count 3, 4 and 7, then stop because count
				// reached 3, and the delete of _id <= 7 leaves only 9. With fewer rows than limit,
				// the walk ends at the last id and the table is emptied. The body runs once before
				// the check, so a limit of 0 or less still removes the first row.
				do {
					++count;
					lastId = cursor.getInt(cursor.getColumnIndex(idColumn));
				} while (cursor.moveToNext() && count < limit);
			} else {
				// An empty table gives lastId 0, so the delete below matches only rows with _id <=
				// 0.
				lastId = 0;
			}
			// A single range delete removes every row counted above, since they are exactly the
			// rows with _id up to the last counted id.
			mDb.delete(tableName, idColumn + " <= ? ", new String[] { String.valueOf(lastId) });
			mDb.setTransactionSuccessful();

		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			closeCursor(cursor);
			if (mDb != null) {
				mDb.endTransaction();
			}
		}
	}

	/**
	 * Returns up to 500 of the oldest action rows in _id order, or null when the table is empty or
	 * the read fails, so callers must check for null. Passing the list size to
	 * clearUploadedUserActions deletes these same rows, because both walk _id ascending.
	 */
	public static LinkedList getUserActions(Context context) {
		LinkedList actionList = null;
		Cursor cursor = null;
		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			mDb.beginTransaction();

			cursor = mDb.query(tableAction, null, null, null, null, null, idColumn + " asc");

			if (cursor != null && cursor.moveToFirst()) {
				int count = 0;
				actionList = new LinkedList();
				// Each row is added before the cap is checked, so a full batch has exactly
				// maxUserActionsPerBatch entries.
				do {
					actionList.add(UserActionRecord.fromCursor(cursor));
					++count;
				} while (cursor.moveToNext() && count < maxUserActionsPerBatch);
			}
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			closeCursor(cursor);
			if (mDb != null) {
				mDb.endTransaction();
			}
		}
		
		return actionList;
	}

	/**
	 * Returns up to 500 of the oldest app-start rows in _id order, or null when none were read.
	 * The list size fits clearUploadedAppStarts.
	 */
	public static LinkedList getAppStarts(Context context) {
		LinkedList appStartList = null;
		Cursor cursor = null;
		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			mDb.beginTransaction();

			cursor = mDb.query(tableAppStart, null, null, null, null, null, idColumn + " asc");

			if (cursor != null && cursor.moveToFirst()) {
				int count = 0;
				appStartList = new LinkedList();
				do {
					appStartList.add(AppStartRecord.fromCursor(cursor));
					++count;
				} while (cursor.moveToNext() && count < maxAppStartsPerBatch);
			}
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			closeCursor(cursor);
			if (mDb != null) {
				mDb.endTransaction();
			}
		}
		
		return appStartList;
	}

	/**
	 * Returns up to 100 of the oldest log rows in _id order, or null when none were read. The list
	 * size fits clearUploadedAppLogs.
	 */
	public static LinkedList getAppLogs(Context context) {
		LinkedList appLogList = null;
		Cursor cursor = null;
		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			mDb.beginTransaction();

			cursor = mDb.query(tableAppLog, null, null, null, null, null, idColumn
					+ " asc");

			if (cursor != null && cursor.moveToFirst()) {
				int count = 0;
				appLogList = new LinkedList();
				do {
					appLogList.add(AppLogRecord.fromCursor(cursor));
					++count;
				} while (cursor.moveToNext() && count < maxAppLogsPerBatch);
			}

			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			closeCursor(cursor);
			if (mDb != null) {
				mDb.endTransaction();
			}
		}
		return appLogList;
	}

	/**
	 * Returns up to 100 of the oldest page-visit rows in _id order, or null when none were read.
	 * The list size fits clearUploadedPageVisits.
	 */
	public static LinkedList getPageVisits(Context context) {
		LinkedList pageVisitList = null;
		Cursor cursor = null;
		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			mDb.beginTransaction();

			cursor = mDb.query(tablePageVisit, null, null, null, null, null, idColumn
					+ " asc");

			if (cursor != null && cursor.moveToFirst()) {
				int count = 0;
				pageVisitList = new LinkedList();
				do {
					pageVisitList.add(PageVisitRecord.fromCursor(cursor));
					++count;
				} while (cursor.moveToNext() && count < maxPageVisitsPerBatch);
			}

			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			closeCursor(cursor);
			if (mDb != null) {
				mDb.endTransaction();
			}
		}
		return pageVisitList;
	}

	/**
	 * Returns up to 5 of the oldest exception rows in _id order, or null when none were read. Each
	 * row carries its accumulated count.
	 */
	public static LinkedList getExceptions(Context context) {
		LinkedList exceptionList = null;
		Cursor cursor = null;
		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			mDb.beginTransaction();

			cursor = mDb.query(tableException, null, null, null, null, null, idColumn
					+ " asc");

			if (cursor != null && cursor.moveToFirst()) {
				int count = 0;
				exceptionList = new LinkedList();
				do {
					exceptionList.add(ExceptionRecord.fromCursor(cursor));
					++count;
				} while (cursor.moveToNext() && count < maxExceptionsPerBatch);
			}

			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			closeCursor(cursor);
			if (mDb != null) {
				mDb.endTransaction();
			}
		}
		return exceptionList;
	}

	/**
	 * Reads the ssoid, start time and app id from the record before the try, then inserts one row
	 * stamped with the current write time. clearInvalidSpecialAppStarts ages rows by that stamp.
	 */
	public static void addSpecialAppStart(Context context, SpecialAppStartRecord record) {
		
		String ssoid = record.getSsoId();
		String time = record.getStartTime();
		int appId = record.getAppId();
		 
		Logger.debug("NearMeStatistics", "addSpecialAppStart start.");
		Logger.error("NearMeStatistics", "ssiod,time,appCode is: " + "\n" + ssoid + " " + time + " " + appId);

		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			ContentValues vals = new ContentValues();
			vals.put(specialAppStartSsoid, ssoid);
			vals.put(specialAppStartTime, time);
			vals.put(specialAppStartRecordTime, TimeUtils.getCurrentTime());
			vals.put(specialAppStartAppId, appId);
			mDb.beginTransaction();
			mDb.insert(tableSpecialAppStart, null, vals);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			if (mDb != null) {
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "addSpecialAppStart finish.");
		}
	}
	
	/**
	 * Applies the same one-week window on the write time as the other start tables, also dropping
	 * rows stamped later than now.
	 */
	public static void clearInvalidSpecialAppStarts(Context context) {
		Logger.debug("NearMeStatistics", "clearInvalidSpecialAppStart start.");

		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			long now = System.currentTimeMillis();
			long expiry = now - specialAppStartExpiryMillis;
			String[] whereArgs = new String[] {String.valueOf(expiry), String.valueOf(now)};
			
			mDb.beginTransaction();
			// 删除掉一个星期前添加的记录
			mDb.delete(tableSpecialAppStart, specialAppStartRecordTime + " < ? OR " + specialAppStartRecordTime + " > ?", whereArgs);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			if (mDb != null) {
				mDb.endTransaction();
			}
			Logger.debug("NearMeStatistics", "clearInvalidSpecialAppStart finish.");
		}
	}

	/**
	 * Declared to return List but builds the same LinkedList batch of up to 500 of the oldest
	 * rows, or null when none were read.
	 */
	public static List getSpecialAppStarts(Context context) {
		LinkedList appStartList = null;
		Cursor cursor = null;
		SQLiteDatabase mDb = null;
		try {
			mDb = DatabaseHelper.getDatabase(context);
			mDb.beginTransaction();

			cursor = mDb.query(tableSpecialAppStart, null, null, null, null, null, idColumn + " asc");

			if (cursor != null && cursor.moveToFirst()) {
				int count = 0;
				appStartList = new LinkedList();
				do {
					appStartList.add(SpecialAppStartRecord.fromCursor(cursor));
					++count;
				} while (cursor.moveToNext() && count < maxSpecialAppStartsPerBatch);
			}
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		} finally {
			closeCursor(cursor);
			if (mDb != null) {
				mDb.endTransaction();
			}
		}
		
		return appStartList;
	}
	
	/**
	 * Always passes a limit of 1, so each call removes only the single oldest special-app-start
	 * row, however many rows were read.
	 */
	public static void clearUploadedSpecialAppStarts(Context context) {
		Logger.debug("NearMeStatistics", "clear uploaded info of SpecialAppStart. start");	
		deleteUploadedRecords(context, tableSpecialAppStart, 1);
		Logger.debug("NearMeStatistics", "clear uploaded info of SpecialAppStart. end");
	}
}
