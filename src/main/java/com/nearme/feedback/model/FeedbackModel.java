package com.nearme.feedback.model;

/**
 * One message the user sent, with the developers' reply (empty until they answer).
 */
public class FeedbackModel {
	/**
	 * When filled by JsonParser, a missing field is "" rather than null.
	 */
	public String content;
	public String reply;
}
