/*
 * Contract for an int bit-flag set: read or replace it, add, remove or test bits, with overloads
 * that also take a mask.
 */
package com.nearme.launcher.utils;

/*
 	说明：属性表
 */

public interface IObjProperty {
	public int getFlags();
	public void setFlags(int flag);
	public void addFlags(int  flag);
	public void addFlags(int flag, int mask);
	public void removeFlags(int flag);
	public void removeFlags(int flag, int mask);
	public boolean hasFlags(int flag);
	public boolean hasFlags(int flag, int mask);
}
