/*
 * Handles the messages for a QueueThread on that thread's looper. A process message drains the
 * whole queue, passing each item to processItem. When the queue becomes empty, a quit check is
 * scheduled after the idle delay. A quit-check message asks the owner to quit if no work is
 * pending.
 */
package com.oppo.statistics.nearme.thread;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback {
    final QueueThread owner;

    MessageCallback(QueueThread queueThread) {
        this.owner = queueThread;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case QueueThread.MSG_QUIT_CHECK:
                this.owner.quitIfIdle();
                break;
            case QueueThread.MSG_PROCESS:
                // Items posted while the loop is running are picked up in the same pass, because
                // the loop checks the queue again after each item.
                while (this.owner.hasPending()) {
                    Object record = null;

                    try {
                        record = this.owner.poll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (null != record) {
                        this.owner.processItem(record);
                    }

                    // The quit check is scheduled only when the queue is empty. QueueThread.post
                    // removes it again if new work arrives before it fires.
                    if (!this.owner.hasPending()) {
                        long idle = this.owner.getIdleDelay();
                        this.owner.handler.sendEmptyMessageDelayed(QueueThread.MSG_QUIT_CHECK, idle);
                    }
                }
                break;
            default:
                // Returning false lets the Handler fall back to its own handleMessage for any
                // other message code.
                handled = false;
        }

        return handled;
    }
}
