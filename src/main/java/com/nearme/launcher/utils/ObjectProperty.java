/*
 * Non-instantiable holder for IFromProperty, the contract for objects that record whether they
 * were loaded from the database.
 */
package com.nearme.launcher.utils;

/*
 	说明：属性表
 */

public class ObjectProperty {

	private ObjectProperty() {

	}

	/*
	 说明：来自数据库
	 */

	public interface IFromProperty {
		public boolean isFromDatabase();

		public void setFromDatabase(boolean isFormDatabase);

		public static final int FLAG_FROM_DATABASE = 0x10;
	}
}
