/*
 * Plain holder for a reply's status and info strings, passed to handlers.
 */
package com.nearme.feedback.model;

public class ReplyModel {
	public String status;
	public String info;
}
