/*
 * Draws a circular memory-usage gauge and runs a one-tap clean of background processes. The nested
 * MemoryHelper singleton reads total memory from /proc/meminfo once, polls available memory
 * through ActivityManager, kills non-whitelisted background processes on a worker thread and
 * pushes percentage changes to registered listeners. A tap starts the clean and a two-phase
 * animation: the gauge sweeps down to 0, then climbs back to the newly measured percentage. When
 * the climb ends, listeners are notified and a toast reports the freed memory. mFlags records
 * which phase is active, so memory updates that arrive mid-animation are either ignored or used as
 * the new target.
 */
package com.nearme.launcher.appwidget.theme;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nearme.commonlib.statics.StatisticsEvent;
import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.common.ThreadUtils;
import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.settings.Setting;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * {@link CleanThemeDrawable} used to clean background process and display memory usage.
 */
public class CleanThemeDrawable extends BaseThemeDrawable implements View.OnClickListener, IActionCallback {

	public static final String TAG = CleanThemeDrawable.class.getSimpleName();
	/**
	 * Duration for a full 100-point drop; smaller drops scale down linearly from this value.
	 */
	private static final long MAX_DURATION = 1000;
	/**
	 * Floor on the sweep-down duration, so even a small drop animates for at least 500 ms.
	 */
	private static final long MIN_DURATION = 500;

	/**
	 * Animation phase bits kept in mFlags: increment is the climb back up after a clean, decrement
	 * is the sweep down to zero, and the mask selects both bits.
	 */
	private static final int FLAG_ANIMATION_INCREMENT = 0x01;
	private static final int FLAG_ANIMATION_DECREMENT = 0x02;
	private static final int FLAG_MASK_ANIMATION = 0x03;

	/**
	 * Process-wide singleton that measures memory in megabytes and performs the clean; each
	 * drawable receives percent changes through the listener list.
	 */
	public static final class MemoryHelper {
        private static MemoryHelper sInstance;

        /**
         * Creates the instance on the first call; later calls ignore the context argument and
         * return the same object.
         */
        public static MemoryHelper getInstance(Context context) {
            if (null == sInstance) {
                synchronized (MemoryHelper.class) {
                    if (null == sInstance) {
                        sInstance = new MemoryHelper(context);
                    }
                }
            }
            return sInstance;
        }

        /**
         * Throws NullPointerException until the context-taking overload has created the instance.
         */
        public static MemoryHelper getInstance() {
            if (null == sInstance) {
                throw new NullPointerException();
            }
            return sInstance;
        }

        private static final String SYSTEM_PROCESS_NAME 			= "system";
        private static final String ACORE_PROCESS_NAME 				= "android.process.acore";
        private static final String SYSTEMUI_PROCESS_NAME 			= "com.android.systemui";

        private final Context mContext;
        private final ActivityManager mActivityManager;
        private final ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
        /**
         * Main-thread handler used for the delayed recheck and for clearing mThread after a clean.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        /**
         * Total RAM in MB, read once at construction; every percentage divides by it.
         */
        private final long mTotalMemSize;
        private int mPercent;

        private MemoryHelper(Context context) {
            mContext = context.getApplicationContext();
            mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            mTotalMemSize = getTotalMemorySizeImpl();
            mPercent = computePercent();
        }

        /**
         * Usage as a whole percent of total, cached in mPercent. For example, 3072 MB total with
         * 1024 MB available gives 2048 * 100 / 3072 = 66.
         */
        public int computePercent() {
            long usageMemSize = getUsageMemSize();
            mPercent = (int) (usageMemSize * 100 / mTotalMemSize % 100);
            return mPercent;
        }
        /**
         * Recomputes and fires listeners only when the cached percent actually changed.
         */
        public int computeAndNotifyListeners() {
            int percent = mPercent;
            computePercent();
            if (percent != mPercent) {
                performMemoryPercentChanged();
            }
            return mPercent;
        }

        public void notifyListeners() {
            performMemoryPercentChanged();
        }

        public int percent() {
            return mPercent;
        }

        /**
         * Removing first keeps each listener at most once, so registering again after a recreate
         * does not cause duplicate callbacks.
         */
        public synchronized void addListener(OnMemoryChangedListener listener) {
            mListeners.remove(listener);
            mListeners.add(listener);
        }

        public synchronized void removeListener(OnMemoryChangedListener listener) {
            mListeners.remove(listener);
        }

        public synchronized void removeAllListeners() {
            mListeners.clear();
        }

        /**
         * Listeners run on the caller's thread while the helper's lock is held.
         */
        private synchronized void performMemoryPercentChanged() {
            for (OnMemoryChangedListener iter: mListeners) {
                iter.onMemoryPercentChanged(mPercent);
            }
        }
        private final List<OnMemoryChangedListener> mListeners = new ArrayList<OnMemoryChangedListener>();

        public long getUsageMemSize() {
            return mTotalMemSize - getAvailableMemSize();
        }

        /**
         * availMem is in bytes; shifting by 20 converts it to MB, e.g. 1610612736 >> 20 = 1536.
         */
        public long getAvailableMemSize() {
            mActivityManager.getMemoryInfo(mMemoryInfo);
            return mMemoryInfo.availMem >> 20;
        }

        /**
         * Only one worker runs at a time, and a request made while one is running is dropped.
         */
        public void requestClean() {
            if (null == mThread) {
                mThread = ThreadUtils.startThread(mCleanProcessTask);
            }
        }

        /**
         * Rechecks memory 500 ms later on the main thread and notifies listeners only if the
         * percent moved.
         */
        public void scheduleNotifyListeners() {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    computeAndNotifyListeners();
                }
            }, 500);
        }

        private Thread mThread;
        private final Runnable mCleanProcessTask = new Runnable() {
            @Override
            public void run() {
                cleanProcess();
                // Clearing mThread after the clean lets the next requestClean start a new worker;
                // the clear is posted to the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mThread = null;
                    }
                });
            }
        };

        /**
         * Without the KILL_BACKGROUND_PROCESSES permission nothing is killed and only an error is
         * logged.
         */
        public void cleanProcess() {

            if (mContext.checkCallingOrSelfPermission(android.Manifest.permission.KILL_BACKGROUND_PROCESSES) 
                    != PackageManager.PERMISSION_GRANTED) {
                Log.e("MemoryHelper", "cleanProcess->check permission KILL_BACKGROUND_PROCESSES denied");
            } else {
                List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
                if (null != list) {
                    // The whitelist comes back as a fresh list, so adding the three core process
                    // names here does not alter the stored preferences.
                    List<String> whiteLst = getWhiteProcessNameList(mContext);
                    whiteLst.add(SYSTEM_PROCESS_NAME);
                    whiteLst.add(ACORE_PROCESS_NAME);
                    whiteLst.add(SYSTEMUI_PROCESS_NAME);

                    boolean ok = true;
                    String processName;
                    HashSet<String> pkgSet = new HashSet<String>();

                    // A process is skipped if any of its packages or its own name is whitelisted,
                    // or if its name contains "unlock". Processes with a null or empty package
                    // list are never killed.
                    for (ActivityManager.RunningAppProcessInfo item : list) {
                        if (item.pkgList != null && item.pkgList.length != 0) {
                            // Cleared for each process because the set is reused across
                            // iterations.
                            pkgSet.clear();
                            for (String pkg : item.pkgList) {
                                pkgSet.add(pkg);
                            }
                            pkgSet.add(item.processName);
                            ok = true;
                            for (String pkg : pkgSet) {
                                if (whiteLst.contains(pkg)) {
                                    ok = false;
                                    break;
                                }
                            }

                            processName = item.processName;
                            if (ok && !processName.contains("unlock")) {
                                mActivityManager.killBackgroundProcesses(item.processName);
                            }
                        }
                    }
                    pkgSet.clear();
                    whiteLst.clear();
                }
            }
        }

        /**
         * Parses the first line of /proc/meminfo, e.g. "MemTotal: 3891856 kB". The text between
         * ':' and the first 'k' is "3891856", and >> 10 turns kB into 3800 MB. Falls back to 1024
         * MB when the number does not parse.
         */
        private long getTotalMemorySizeImpl() {
        	String pathName = "/proc/meminfo";
        	String line = null;
        	BufferedReader br = null;
        	try {
        		br = new BufferedReader(new FileReader(pathName), 8);
        		line = br.readLine();
        	} catch (FileNotFoundException e) {
        		e.printStackTrace();
        	} catch (IOException e) {
        		e.printStackTrace();
        	} finally {
        		if (br != null) {
        			try {
        				br.close();
        			} catch (IOException e2) {
        				e2.printStackTrace();
        			}
        		}
        	}
        	int startIndex = line.indexOf(':');
        	int endIndex = line.indexOf('k');
        	String size = line.substring(startIndex + 1, endIndex).trim();
        	long totalMemoryMb;
        	try {
        		totalMemoryMb = Integer.parseInt(size) >> 10;
        	} catch (NumberFormatException e) {
        		e.printStackTrace();
        		totalMemoryMb = 1024;
        	}
        	return totalMemoryMb;
        }
    }

	private final MemoryHelper mMemoryHelper;
	private final Context mContext;
	/**
	 * Background layers; the button layer is drawn over the progress arc.
	 */
	private final Drawable mBKBottom;
	private final Drawable mBKMiddle;
	private final Drawable mBKButton;

	/**
	 * Baseline shift that centres the percent text vertically on h/2, computed once from the font
	 * metrics.
	 */
	private final int mProgressTextYOffset;
    private final Paint mUIPaint = new Paint();
    private final Paint mTextPaint = new Paint();

    /**
     * Size the ring and shader were last built for; -1 forces a build on the first draw.
     */
    private int mLastW = -1;
    private int mLastH = -1;
	private final RectF mUIRectF = new RectF();
	private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);

	/**
	 * Percent currently shown, clamped to 0..100; it may lag the helper's value while animating.
	 */
	private int mPercent = 0;
	/**
	 * Available MB sampled just before a clean; it is subtracted from the value measured after the
	 * sweep down to get the freed amount.
	 */
	private long mLastAvailMemSize = 0;
	private long mLastCleanMemSize = 0;
	private long mCurrAvailableMemSize = 0;

    /**
     * Holds one phase bit, or 0 when idle; read by the animator callbacks and the memory
     * callbacks.
     */
    private volatile int mFlags = 0;
	/**
	 * Milliseconds per percent point of the sweep down, reused so the climb back moves at the same
	 * speed.
	 */
	private float mTimeFrequency;
	/**
	 * Start and end percent that the update listener interpolates between.
	 */
	private int mFmPercent;
	private int mToPercent;

	public CleanThemeDrawable(Context context) {
		mContext = context;
		mMemoryHelper = MemoryHelper.getInstance(context);
		// Linear timing keeps the percent change proportional to elapsed time, which the per-point
		// duration math relies on.
		mAnimator.setInterpolator(new LinearInterpolator());
		mAnimator.setDuration(MAX_DURATION);
		mAnimator.addListener(mAnimatorListener);
		mAnimator.addUpdateListener(mUpdateListener);
		Resources res = mContext.getResources();
		mBKBottom = res.getDrawable(R.drawable.clean_process_bottom);
		mBKMiddle = res.getDrawable(R.drawable.clean_process_middle);
		mBKButton = res.getDrawable(R.drawable.clean_process_button);
		{
		    // Green fill with an emboss mask; the sweep-gradient shader set in drawProgressUI
		    // supplies the arc's colours.
		    Paint paint = mUIPaint;
	        final float[] direction = new float[] {1, 1, 1};
	        paint.setStyle(Paint.Style.FILL);
	        paint.setDither(true);
	        paint.setStrokeCap(Paint.Cap.BUTT);
	        paint.setStrokeJoin(Paint.Join.BEVEL);
	        paint.setColor(Color.GREEN);
	        paint.setAntiAlias(true);
	        paint.setMaskFilter(new EmbossMaskFilter(direction, 1, 6, 3.5f));
		}
		{
		    Paint paint = mTextPaint;
	        int textSize = res.getDimensionPixelSize(R.dimen.clean_progress_text_size);
	        paint.setTextSize(textSize);
	        paint.setTextAlign(Paint.Align.CENTER);
	        paint.setAntiAlias(true);
	        paint.setColor(Color.argb(0xff, 0x47, 0x51, 0x47));
		}
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // For ascent -30 and descent 8, the height is 38 and the offset is 19 - 8 = 11, which puts
        // the middle of the glyphs on the centre line.
        mProgressTextYOffset = (int) (textHeight / 2 - fontMetrics.descent);

		// Registers for helper updates and starts from the helper's cached percent without
		// animating.
		mMemoryHelper.addListener(mMemoryListener);
        setPercent(mMemoryHelper.percent());
	}

	@Override
	public void onClick(View v) {
		StatisticsProxy.onEvent(mContext, StatisticsEvent.DESKTOP_ONEKEYCLEAN);
		requestClean();
		this.setAlpha(0xff);
	}

    @Override
    public void onActionResume() {
		// Resyncs with the helper's cached value on resume, following the same phase rules as a
		// live update.
		onNewPercent(mMemoryHelper.percent());
    }

    @Override
    public void onActionPause() {
        /**Empty action*/
    }

    /**
     * Only bits inside mask are set or cleared; other bits of mFlags stay as they are.
     */
    private void setFlags(int flags, int mask) {
        mFlags |= flags & mask;
    }

    private void clearFlags(int flags, int mask) {
        mFlags &= ~(flags & mask);
    }

    /**
     * During the climb, an update becomes the new target, and if the gauge is already at or past
     * it the climb stops and jumps there. During the sweep down, updates are ignored. When idle,
     * updates are shown directly.
     */
    private void onNewPercent(int fromPercent) {
        switch (mFlags & FLAG_MASK_ANIMATION) {
        case FLAG_ANIMATION_INCREMENT:
            mToPercent = fromPercent;
            if (mPercent >= mToPercent) {
    			clearFlags(FLAG_MASK_ANIMATION, FLAG_MASK_ANIMATION);
                mAnimator.cancel();
                setPercent(fromPercent);
            }
            break;
        case FLAG_ANIMATION_DECREMENT:
            break;
        default:
            setPercent(fromPercent);
            break;
        }
    }

    @Override
    protected void dispatchRecreate() {
        super.dispatchRecreate();
        // Re-registers because dispatchRecycle removes the listener; addListener drops duplicates.
        mMemoryHelper.addListener(mMemoryListener);
    }

    @Override
    protected void dispatchRecycle() {
        super.dispatchRecycle();
        mMemoryHelper.removeListener(mMemoryListener);
    }

    public void requestClean() {
        // A finished animation can leave a phase bit set, so flags are reset when the animator is
        // idle; while it runs, the tap changes nothing.
        if (!mAnimator.isRunning()) {
			clearFlags(FLAG_MASK_ANIMATION, FLAG_MASK_ANIMATION);
        }
        if ((mFlags & FLAG_MASK_ANIMATION) == 0) {
			clearFlags(FLAG_MASK_ANIMATION, FLAG_MASK_ANIMATION);
			mAnimator.cancel();
			// current is Decrement
			setFlags(FLAG_ANIMATION_DECREMENT, FLAG_MASK_ANIMATION);
			// Sweeps from the shown percent down to 0 while the clean runs on the helper's worker
			// thread.
			mFmPercent = mPercent;
			mToPercent = 0;
			cleanProgressImpl();
			
			// calculate animation duration
			int deltaPercent = Math.abs(mFmPercent - mToPercent);
			// From 70%, 70 * 1000 / 100 = 700 ms and the frequency is 700 / 70 = 10 ms per point.
			// From 30%, 300 is raised to 500 ms, and 500 / 30 = 16 in long division. A zero delta
			// divides by 100, giving 5.
			long duration = deltaPercent * MAX_DURATION / 100;
			duration = Math.max(duration, MIN_DURATION);
			mTimeFrequency = duration / (deltaPercent == 0 ? 100 : deltaPercent);
			mAnimator.setDuration(duration);
			mAnimator.start();
		}
    }

    private void cleanProgressImpl() {
    	// Sampled before the clean starts, so the later difference reflects memory freed by it.
    	mLastAvailMemSize = mMemoryHelper.getAvailableMemSize();
    	mMemoryHelper.requestClean();
    }

    private void showCleanToast() {
        Resources res = mContext.getResources();
        // A positive gain formats both the freed MB and the current available MB into the message;
        // otherwise the message without amounts is shown.
        if (mLastCleanMemSize > 0) {
        	String text = res.getString(R.string.native_widget_clean_toast_hint, mLastCleanMemSize, mCurrAvailableMemSize);
        	ToastEx.showToast(mContext, text);
        } else {
        	ToastEx.showToast(mContext, R.string.native_widget_clean_toast_perfect);
        }
    }

    /**
     * Builds the names the clean must not kill: the stored preference set, the launcher package,
     * and any non-empty process names stored under the unlock-related system setting and private
     * preference key. Fixed package names are added as well, and the result is returned as a new
     * list that callers may extend.
     */
    public static List<String> getWhiteProcessNameList(Context context) {
        SharedPreferences pref = Setting.getLauncherSettingPreferences(context);
        Set<String> set = pref.getStringSet("pref.key.clean.whitelst", new HashSet<String>());
        set.add("com.nearme.launcher");
        String current = Settings.System.getString(context.getContentResolver(), "oppo_unlock_current_process");
        if (!Utils.isNullOrEmpty(current)) {
        	set.add(current);
        }
        SharedPreferences sharedPrefs = context.getSharedPreferences("shared_file", Context.MODE_PRIVATE);
        if (null != sharedPrefs) {
            current = sharedPrefs.getString("oppo_unlock_change_process", null);
            if (!Utils.isNullOrEmpty(current)) {
            	set.add(current);
            }
        }
        set.add("com.tencent.mm");
        set.add("com.tencent.mobileqq");
        //对qq新老版本都加入白名单
        set.add("com.tencent.mobileqq.old");
        set.add("com.tencent.hd.qq");
        set.add("com.android.systemui");
        return new ArrayList<String>(set);
    }

	private final Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
	        // Every cancel in this class follows a clear of the phase bits, so an end caused by a
	        // cancel lands in the default branch and does nothing.
	        int flag = mFlags & FLAG_MASK_ANIMATION;
			switch (flag) {
			// End of the climb: the clean is done, so listeners receive the final value and the
			// toast reports the result.
			case FLAG_ANIMATION_INCREMENT:
				mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // notify memory available
                        mMemoryHelper.notifyListeners();
                        showCleanToast();
                    }
                });
				break;
			case FLAG_ANIMATION_DECREMENT:
		        // Switches phase before posting, so updates arriving in the meantime are treated
		        // as climb targets.
		        setFlags(FLAG_ANIMATION_INCREMENT, FLAG_MASK_ANIMATION);
		        clearFlags(FLAG_ANIMATION_DECREMENT, FLAG_MASK_ANIMATION);
				// 延时补间动画。  针对于 用户执行的过程中 所有操作停止了。
				mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked because an update may have cleared the phase before this runs.
                        int flag = mFlags & FLAG_MASK_ANIMATION;
                        if (flag == FLAG_ANIMATION_INCREMENT) {
                        	// For example, 900 MB available before and 1300 MB after gives 400 MB
                        	// freed, and a climb from 0 to a new 45% lasts 10 * 45 = 450 ms at the
                        	// sweep's speed.
                        	mCurrAvailableMemSize = mMemoryHelper.getAvailableMemSize();
                        	mLastCleanMemSize = mCurrAvailableMemSize
                        			- mLastAvailMemSize;
                        	mFmPercent = 0;
                        	mToPercent = mMemoryHelper.computePercent();
                        	long duration = (long) (mTimeFrequency * Math
                        			.abs(mToPercent - mFmPercent));
                        	mAnimator.setDuration(duration);
                        	mAnimator.start();
                        }
                    }
                });
				break;
			default:
				break;
			}
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}
	};

    private final ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			float p = (Float) animation.getAnimatedValue();
			// Going from 70 to 0, p = 0.5 gives 35; the result is then clamped to 0..100.
			int value = (int) (mFmPercent + (mToPercent - mFmPercent) * p);
			value = Math.max(0, Math.min(100, value));
			CleanThemeDrawable.this.setPercent(value);
		}
	};

    private final OnMemoryChangedListener mMemoryListener = new OnMemoryChangedListener() {
        @Override
        public void onMemoryPercentChanged(int percent) {
            onNewPercent(percent);
        }
    };

    public static interface OnMemoryChangedListener {
        void onMemoryPercentChanged(int percent);
    }

	/**
	 * Synchronized with setPercent, so a read sees the last written value.
	 */
	public synchronized int getPercent() {
		return mPercent;
	}

	public synchronized void setPercent(int percent) {
		if (mPercent != percent) {
			// Clamped, and redrawn only when the value changes.
			mPercent = Math.max(0, Math.min(percent, 100));
			invalidateSelf();
		}
	}

	@Override
	public boolean isStateful() {
		// Stateful so the button layer receives pressed and other view states.
		return true;
	}

	@Override
	protected boolean onStateChange(int[] state) {
		boolean handled = false;
		// Only the button layer reacts to state; if its state changes the drawable is redrawn,
		// otherwise the base class handles it.
		if (mBKButton.setState(state)) {
			invalidateSelf();
			handled = true;
		} else {
			handled = super.onStateChange(state);
		}
		return handled;
	}

	@Override
    protected void onDraw(Canvas canvas) {
		Rect bounds = getBounds();
		int w = bounds.width(), h = bounds.height();
		mBKBottom.setBounds(0, 0, w, h);
		mBKBottom.draw(canvas);
		mBKMiddle.setBounds(0, 0, w, h);
		mBKMiddle.draw(canvas);
		drawProgressUI(canvas, w, h);
		mBKButton.setBounds(0, 0, w, h);
		mBKButton.draw(canvas);
		drawProgressTextPaint(canvas, w, h);
	}

	private void drawProgressUI(Canvas canvas, int w, int h) {
		Paint paint = mUIPaint;
		float cx = mUIRectF.centerX(), cy = mUIRectF.centerY();
		// The ring rect and gradient are rebuilt only when the size changes; a width of 200 px
		// gives a rect from 33 to 167.
		if (mLastW != w || mLastH != h) {
			mUIRectF.set(0.165f * w, 0.165f * h, 0.835f * w, 0.835f * h);
			cx = mUIRectF.centerX();
			cy = mUIRectF.centerY();
			paint.setShader(new SweepGradient(cx, cy, new int[] { 0xff38ce17, 0xff42d217,
					0xff5ad41b, 0xff73d91b, 0xffa3da1f, 0xffc2d815, 0xffe8db20,
					0xffecc229, 0xffebb121 }, null));
			mLastW = w;
			mLastH = h;
		}
		// Integer math: 45% gives 45 * 360 / 100 = 162 degrees.
		float sweepAngle = getPercent() * 360 / 100;
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		// Rotating -90 degrees about the centre makes the arc start at 12 o'clock and grow
		// clockwise, and useCenter draws it as a filled wedge.
		canvas.rotate(-90f, cx, cy);
		canvas.drawArc(mUIRectF, 0, sweepAngle, true, paint);
		canvas.restore();
	}

    private void drawProgressTextPaint(Canvas canvas, int w, int h) {
        final int progress = this.getPercent();
        String progressText = new StringBuilder().append(progress).append("%").toString();
        // Centred horizontally by the paint's CENTER alignment and vertically by
        // mProgressTextYOffset.
        canvas.drawText(progressText, w / 2, h / 2 + mProgressTextYOffset, mTextPaint);
    }

}
