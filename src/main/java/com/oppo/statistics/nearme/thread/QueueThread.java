/*
 * A HandlerThread that processes a queue of distinct items after an optional delay, then quits
 * after an idle period. post adds an item, cancels any pending quit check, and schedules one
 * process message if none is waiting. MessageCallback then drains the queue on the looper thread.
 * queueLock guards the queue, stateLock guards the quitting flag, and the object monitor
 * serializes post, start and quitIfIdle. start must run before post, because handler is created
 * there.
 */
package com.oppo.statistics.nearme.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

public abstract class QueueThread extends HandlerThread {
    static final int MSG_QUIT_CHECK = 100;
    static final int MSG_PROCESS = 101;
    private Object queueLock = new Object();
    private Queue queue = new LinkedList();
    private Object stateLock = new Object();
    private volatile boolean quitting;

    Handler handler;
    private Handler.Callback callback = new MessageCallback(this);

    protected QueueThread(String name) {
        super(name);
    }

    private void setQuitting(boolean quitting) {
        synchronized (this.stateLock) {
            this.quitting = quitting;
        }
    }

    private boolean enqueue(Object record) {
        boolean result;
        synchronized (this.queueLock) {
            // An item already waiting is rejected using equals, so posting the same type or record
            // twice while it waits adds only one entry. Null is never queued.
            if (record != null && !this.queue.contains(record)) {
                result = this.queue.offer(record);
                return result;
            } else {
                return false;
            }
        }
    }

    final boolean hasPending() {
        synchronized (this.queueLock) {
            if (this.queue != null && !this.queue.isEmpty()) {
                return true;
            } else {
                return false;
            }
        }
    }

    final Object poll() {
        synchronized (this.queueLock) {
            Object record = null;
            if (this.queue != null && !this.queue.isEmpty()) {
                record = this.queue.poll();
            }

            return record;
        }
    }

    final synchronized void quitIfIdle() {

        // If work arrived after the quit check was scheduled, the thread keeps running.
        if (!isDead() && !hasPending()) {
            Looper looper = this.getLooper();
            if (looper != null) {
                // The flag is set before the looper quits, so concurrent post calls throw instead
                // of queuing work that would never be processed.
                this.setQuitting(true);
                looper.quit();
                this.onQuit();
            }
        }
    }

    protected abstract long getIdleDelay();

    protected abstract void processItem(Object item);

    /**
     * Only the first delay counts: while a process message is still waiting, later posts add their
     * items but do not reschedule it.
     */
    public synchronized void post(Object record, long delay) {
        if (this.isDead()) {
            throw new IllegalThreadStateException("Thread has died.");
        } else {
            if (this.enqueue(record)) {
                if (this.handler.hasMessages(MSG_QUIT_CHECK)) {
                    this.handler.removeMessages(MSG_QUIT_CHECK);
                }

                if (!this.handler.hasMessages(MSG_PROCESS)) {
                    this.handler.sendEmptyMessageDelayed(MSG_PROCESS, delay);
                }
            }

        }
    }

    protected void onQuit() {
    }

    public boolean isDead() {
        synchronized (this.stateLock) {
            return this.quitting;
        }
    }

    @Override
    public synchronized void start() {
        super.start();
        Looper looper = this.getLooper();
        // getLooper on a HandlerThread waits until the looper is ready, so the handler is never
        // built with a null looper.
        this.handler = new Handler(looper, this.callback);
    }
}
