package com.oppo.launcher;

/**
 * Callback for the alarm that just fired.
 */
interface OnAlarmListener {
    /**
     * Called when the alarm goes off.
     *
     * @param alarm the alarm that went off.
     */
    public void onAlarm(Alarm alarm);
}
