package com.nearme.launcher.appwidget.theme;

/**
 * Lets a drawable follow the pause and resume of the screen that holds it.
 */
public interface IActionCallback {
	/**
	 * {@link #onActionResume()} will be called when containing activity's {@link Activity#onResume()} be called.
	 */
	void onActionResume();
	/**
	 * {@link #onActionPause()} will be called when containing activity's {@link Activity#onPause()} be called.
	 */
	void onActionPause();
}
