/*
 * Shows the bottom action area of a resource detail screen: setProductInfo picks, from the local
 * database record and the download service's task map, one of four states: an upgrade bar, a use
 * button (or the wallpaper use/crop pair), a price or download button, or a progress bar with a
 * status label. As a DownloadListener it ignores callbacks whose master id differs from the
 * current product and otherwise redraws progress or switches to the use button. Clicks go through
 * onClick to download, cancel, purchase, upgrade, apply or crop actions. setType and
 * setProductInfo have to run before clicks or callbacks arrive, since those read mType and
 * dereference mProductDetilsInfo.
 */
package com.nearme.themespace.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nearme.aidl.UserEntity;
import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.downloader.FileDownLoader;
import com.nearme.themespace.install.ApplyDynamicWallpaper;
import com.nearme.themespace.install.InstallLockScreen;
import com.nearme.themespace.install.InstallTheme;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.pay.Key;
import com.nearme.themespace.pay.PayConstants;
import com.nearme.themespace.pay.PayUtils;
import com.nearme.themespace.protocol.response.GetPurchaseStatusResponseProtocol;
import com.nearme.themespace.services.DownloadListener;
import com.nearme.themespace.services.DownloadService;
import com.nearme.themespace.services.DownloadTask;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.FileUtil;
import com.nearme.themespace.util.FontUtils;
import com.nearme.themespace.util.FreeWeatherUtils;
import com.nearme.themespace.util.ToastUtil;
import com.nearme.wappay.NearMePayResult;
import com.nearme.wappay.PayResultChecker;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class DetailProgressView extends RelativeLayout implements View.OnClickListener, DownloadListener {
    private ProgressView mProgressBar;
    private TextView mDownloadSize;
    private Button mUseBtn;
    private LinearLayout mUpgradeView;
    private Button mUpgradeBtn;
    private Button mUpgradeUseBtn;
    private ProductDetilsInfo mProductDetilsInfo;
    /**
     * Becomes true once the resource is found installed or finishes downloading; doUseAction then
     * applies it instead of buying or downloading, and setPayFlag leaves the button text alone.
     */
    private boolean mIsLocal = false;
    /**
     * Resource kind: selects the branch in applyType (0 theme, 1 wallpaper, 2 lock screen, 3
     * weather, 4 font, 6 dynamic wallpaper) and is passed to StatusCache and to every download
     * started here.
     */
    private int mType;
    private Context mContext;
    private Activity mActivity;
    /**
     * Together with mKeyword, chooses which statistics event doDownloadStat sends; 0 until
     * setKeyword is called.
     */
    private int mStatType = 0;
    private String mKeyword;
    /**
     * Handed to InstallLockScreen.applyLock when a lock screen is applied.
     */
    private Handler mHandler = new Handler();

    private LinearLayout mWallpaperUseLayout;
    /**
     * Invoked by applyType for wallpapers, with mUseBtn as the clicked view.
     */
    private OnClickListener mWallpaperApplyListener;
    /**
     * When set, receives the local file path after this product's download completes.
     */
    private OnWallpaperDownloadFinishListener mDownloadFinishListener;

    /**
     * 用户令牌操作后的Handler
     */
    private Handler mReTokenHandler = new Handler() {
        // Given to the relogin service in getOrderNumber; msg.obj is cast to UserEntity, so a
        // message carrying any other object type would throw ClassCastException here.
        public void handleMessage(Message msg) {
            UserEntity userEntity = (UserEntity) msg.obj;
            if (userEntity != null) {
                if (userEntity.getResult() == 30001001) {
                }
            }
        }
    };

    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    public DetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this as the attached root makes the layout's views children of this view,
        // so the findViewById calls below resolve against them.
        inflater.inflate(R.layout.detail_progress_view_layout, this);
        mUseBtn = (Button) findViewById(R.id.use);
        mProgressBar = (ProgressView) findViewById(R.id.progressbar_horizontal);
        mDownloadSize = (TextView) findViewById(R.id.download_pause);
        mUpgradeView = (LinearLayout) findViewById(R.id.upgrade);
        mUpgradeBtn = (Button) findViewById(R.id.upgrade_btn);
        mUpgradeUseBtn = (Button) findViewById(R.id.upgrade_use_btn);
        mWallpaperUseLayout = (LinearLayout) findViewById(R.id.wallpaper_use);
        // The wallpaper use and crop buttons are not kept in fields; onClick tells them apart by
        // view id.
        Button userBtn = (Button) findViewById(R.id.wallpaper_user_btn);
        Button cropBtn = (Button) findViewById(R.id.wallpaper_crop_btn);

        // Every clickable child shares this one listener, which is why onClick dispatches on
        // getId.
        mUseBtn.setOnClickListener(this);
        mProgressBar.setOnClickListener(this);
        mUpgradeBtn.setOnClickListener(this);
        mUpgradeUseBtn.setOnClickListener(this);
        userBtn.setOnClickListener(this);
        cropBtn.setOnClickListener(this);
    }

    public void setType(int type) {
        // Should be set before setProductInfo, which reads mType for the upgrade check and the
        // wallpaper layout choice.
        this.mType = type;
    }

    /**
     * 初始化详情数据
     *
     * @param info 主题信息
     */
    public void setProductInfo(Activity activity, ProductDetilsInfo info, double coin) {
        this.mActivity = activity;
        mProductDetilsInfo = info;
        // The master id keys DownloadService.mDownloadMap in showProgressBar.
        long mpId = mProductDetilsInfo.getMasterId();

        // A null record, looked up by package name, means the resource has never been downloaded,
        // so the final branch shows a price or download button.
        LocalProductInfo lpInfo = LocalThemeDao.getLocalProductInfo(activity, info.packageName);
        if (lpInfo != null) {// 数据库里从本地下载
            // An upgrade is pending if either the stored flag or the in-memory StatusCache reports
            // one.
            if (lpInfo.isNeedUpdatev || StatusCache.isNeedUpgrade(mType, lpInfo.packageName)) {// 第一条件判断本地的主题信息是否有升级
                if (lpInfo.downloadStatus == 1) { // 升级但还没下载
                    mUpgradeView.setVisibility(View.VISIBLE);
                    mUseBtn.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    mDownloadSize.setVisibility(View.GONE);
                } else {
                    showProgressBar(mpId);
                }
            } else {// 没有升级
                if (LocalThemeDao.isLocalTheme(mContext, info.packageName)) {// 如果是本地主题
                    // Wallpapers on RomVersion 1 get the two-button use/crop layout instead of the
                    // single use button.
                    if (mType == 1 && Constants.RomVersion == 1) {
                        mWallpaperUseLayout.setVisibility(View.VISIBLE);
                        mUseBtn.setVisibility(View.GONE);
                    } else {
                        mUseBtn.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setVisibility(View.GONE);
                    mDownloadSize.setVisibility(View.GONE);
                    mUseBtn.setText(R.string.use_button_state_use);
                    // From now on a tap on the use button applies the resource instead of
                    // downloading it.
                    mIsLocal = true;
                } else {// 如果是在下载
                    showProgressBar(mpId);
                }
            }

        } else {// 数据库里不存在从本地下载
            mUseBtn.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mDownloadSize.setVisibility(View.GONE);
            // For a paid item, coin overrides the price label: coin 3 shows "3.0" followed by the
            // coin label, coin 0 shows the download label, and a negative coin falls back to the
            // product price.
            if (mProductDetilsInfo.price > 0) {
                if (coin > 0) {
                    mUseBtn.setText(coin + mContext.getString(R.string.coin));
                } else if (coin == 0) {
                    //coin=0那么不收费即算免费
                    mUseBtn.setText(R.string.use_button_state_download);
                } else {
                    mUseBtn.setText(mProductDetilsInfo.price + mContext.getString(R.string.coin));
                }
            } else {
                mUseBtn.setText(R.string.use_button_state_download);
            }

        }
    }

    private void showProgressBar(long mpId) {
        // A live task supplies current sizes and status; without one, the stored record is shown
        // as paused.
        DownloadTask mTask = DownloadService.mDownloadMap.get(mpId);
        if (mTask != null) {
            LocalProductInfo lpInfo = mTask.mInfo;
            if (lpInfo != null) {
                showProgressBarWithText(lpInfo.currentSize, lpInfo.fileSize, lpInfo.downloadStatus);
                return;
            }
        }
        // Reached only after a record for this package was found in setProductInfo; status 0 shows
        // the "continue" label so a tap resumes the download.
        LocalProductInfo lpInfo = LocalThemeDao.getLocalProductInfo(mContext, "package_name", mProductDetilsInfo.packageName);
        showProgressBarWithText(lpInfo.currentSize, lpInfo.fileSize, 0);
    }

    /**
     * Converts byte counts to a whole percent and maps status to the label: -2 connecting, -1 the
     * percent, 0 continue; any other status keeps the current label text.
     */
    private void showProgressBarWithText(long current, long total, int status) {
        long percent = 0;
        if (total != 0) {
            // Multiplying before dividing keeps integer precision: current 30, total 120 gives
            // 3000 / 120 = 25. A total of 0 leaves the percent at 0 instead of dividing by zero.
            percent = current * 100 / total;
        }
        mProgressBar.setProgress((int) percent);
        switch (status) {
            case -2:
                mDownloadSize.setText(mContext.getString(R.string.download_connection));
                break;
            case -1:
                mDownloadSize.setText(percent + "%");
                break;

            case 0:
                mDownloadSize.setText(mContext.getString(R.string.download_continue));
                break;
            default:
                break;
        }

        mProgressBar.setVisibility(View.VISIBLE);
        mDownloadSize.setVisibility(View.VISIBLE);
        mUseBtn.setVisibility(View.GONE);
    }

    /**
     * Pause view: leaves the progress value as it was and only switches the label to "continue".
     */
    private void showProgressBarWithText() {
        mDownloadSize.setText(mContext.getString(R.string.download_continue));
        mDownloadSize.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mUseBtn.setVisibility(View.GONE);
    }

    /**
     * Only the "use" label gets the green background and white text; other labels keep the
     * button's current look.
     */
    private void showUseButton(int msgId) {
        if (mType == 1 && Constants.RomVersion == 1) {
            mUseBtn.setVisibility(View.GONE);
            mWallpaperUseLayout.setVisibility(View.VISIBLE);
        } else {
            mUseBtn.setText(msgId);
            if (msgId == R.string.use_button_state_use) {
                mUseBtn.setBackgroundResource(R.drawable.green_bottom_btn_selector);
                mUseBtn.setTextColor(getResources().getColor(R.color.white));
            }
            mUseBtn.setVisibility(View.VISIBLE);
        }
        mProgressBar.setVisibility(View.GONE);
        mDownloadSize.setVisibility(View.GONE);
        invalidate();
    }

    /**
     * 下载开始时，更新进度，如果不是当前的任务则不响应
     *
     * @param info 本地数据实体类
     */
    @Override
    public void onDownloadStart(LocalProductInfo info) {
        // Status -2 shows the connecting label until the first update arrives.
        if (mProductDetilsInfo.getMasterId() == info.masterId) {
            showProgressBarWithText(info.currentSize, info.fileSize, -2);
        }
    }

    /**
     * 下载暂停时，更新进度，如果不是当前的任务则不响应
     *
     * @param masterId 资源主ID
     */
    @Override
    public void onDownloadPause(long masterId) {
        if (mProductDetilsInfo.getMasterId() == masterId) {
            showProgressBarWithText();
        }
    }

    /**
     * 下载完成时，更新按钮状态，如果不是当前的任务则不响应
     *
     * @param info 本地数据实体类
     */
    @Override
    public void onDownloadComplete(LocalProductInfo info) {
        // Matching on master id keeps other products' downloads from changing this view.
        if (info.masterId == mProductDetilsInfo.getMasterId()) {
            mIsLocal = true;
            showUseButton(R.string.use_button_state_use);
            if (mDownloadFinishListener != null) {
                // Reads the finished file's path from the record stored under this master id; the
                // record is expected to exist once the download has completed.
                LocalProductInfo mpInfo = LocalThemeDao.getLocalProductInfo(mContext, mProductDetilsInfo.masterId);
                String path = mpInfo.localThemePath;
                mDownloadFinishListener.onWallpaperDownloaded(path);
            }
        }
    }

    /**
     * 更新下载进度，如果不是当前的任务则不响应
     *
     * @param info 本地数据实体类
     */
    @Override
    public void onDownloadUpdate(LocalProductInfo info) {
        if (info.masterId == mProductDetilsInfo.getMasterId()) {
            // Status -1 makes the label show the live percent.
            showProgressBarWithText(info.currentSize, info.fileSize, -1);
        }
    }

    /**
     * 点击事件的回调方法
     *
     * @param v 按下的View
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The progress bar itself is clickable and acts as a pause/resume toggle.
        if (id == R.id.progressbar_horizontal) {
            doProgressBarAction();
        } else if (id == R.id.use || id == R.id.wallpaper_user_btn) {
            doUseAction();
        } else if (id == R.id.upgrade_use_btn) {
            doUpgradeUseAction();
        } else if (id == R.id.upgrade_btn) {
            doUpgradeAction();
        } else if (id == R.id.wallpaper_crop_btn) {
            // Crop copies the downloaded wallpaper to a temporary file and opens the system crop
            // screen on that copy.
            LocalProductInfo mpInfo = LocalThemeDao.getLocalProductInfo(mContext, mProductDetilsInfo.masterId);
            Uri uri = getWallpaperTempUri(mpInfo.localThemePath);
            startCropActivity(mContext, uri);
        }
    }

    @SuppressLint("NewApi")
    public static void startCropActivity(Context context, Uri uri) {
        if (uri != null) {
            Intent crop = new Intent("com.android.camera.action.CROP");

            crop.setDataAndType(uri, "image/*");
            crop.putExtra("set-as-wallpaper", true);
            crop.putExtra("return-data", false);
            crop.putExtra("output", uri);
            crop.putExtra("scale", true);

            int width = context.getWallpaperDesiredMinimumWidth();
            int height = context.getWallpaperDesiredMinimumHeight();
            Point point = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
            // The spotlight ratios compare screen size with the desired wallpaper size: a
            // 1080-wide screen and a 2160 desired width give 0.5.
            float width1 = (float) point.x / width;
            float height1 = (float) point.y / height;

            // Aspect and output size both equal the desired wallpaper minimum, so the crop frame
            // matches what the wallpaper needs.
            crop.putExtra("aspectX", width);
            crop.putExtra("aspectY", height);
            crop.putExtra("outputX", width);
            crop.putExtra("outputY", height);
            crop.putExtra("spotlightX", width1);
            crop.putExtra("spotlightY", height1);

            crop.putExtra("scaleUpIfNeeded", true);
            crop.putExtra("noFaceDetection", true);
            ((Activity) context).startActivity(crop);
        }

    }

    /**
     * Replaces any earlier temp file with a copy of fromFile and returns a file uri to the copy; a
     * failed copy is only logged, and the uri is still returned. A null source returns null.
     */
    public static Uri getWallpaperTempUri(String fromFile) {
        Uri imageURI = null;
        if (fromFile != null) {
            String toFile = Constants.getCropTemDir();
            File file = new File(toFile);
            if (file.exists()) {
                file.delete();
            }
            try {
                FileUtil.copyFile(fromFile, toFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageURI = Uri.fromFile(new File(toFile));
        }
        return imageURI;
    }

    /**
     * Upgrade Button Action
     */
    private void doUpgradeAction() {
        // The branch tests the product's own type field, not mType; only types 0 and 2 start a
        // download, and other types only change visibility.
        mUpgradeView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mDownloadSize.setVisibility(View.VISIBLE);
        if (mProductDetilsInfo.type == 0) {
            FileDownLoader.doDownloadThemePatch(mContext, mProductDetilsInfo);
        } else if (mProductDetilsInfo.type == 2) {
            FileDownLoader.doDownloadLockUpgrade(mContext, mProductDetilsInfo);
        }
    }

    /**
     * Use Button Action
     */
    private void doUpgradeUseAction() {
        // Applies whatever version is currently installed, without upgrading first.
        LocalProductInfo lpInfo = LocalThemeDao.getLocalProductInfo(mContext, mProductDetilsInfo.getMasterId());
        applyType(lpInfo);
    }

    /**
     * 下载统计
     */
    private void doDownloadStat() {
        // Blank or null keywords send nothing; otherwise both statistics services receive the same
        // event, named by mStatType 0 to 4, and other values send nothing.
        if (mKeyword != null && !mKeyword.trim().equals("")) {
            switch (mStatType) {
                case 0:
                    NearMeStatistics.onEvent(mContext, "download_level_click", mKeyword);
                    MobclickAgent.onEvent(mContext, "download_level_click", mKeyword);
                    break;
                case 1:
                    NearMeStatistics.onEvent(mContext, "search_level_download", mKeyword);
                    MobclickAgent.onEvent(mContext, "search_level_download", mKeyword);
                    break;
                case 2:
                    NearMeStatistics.onEvent(mContext, "search_hotword_download", mKeyword);
                    MobclickAgent.onEvent(mContext, "search_hotword_download", mKeyword);
                    break;
                case 3:
                    NearMeStatistics.onEvent(mContext, "splashscreen_download_click", mKeyword);
                    MobclickAgent.onEvent(mContext, "splashscreen_download_click", mKeyword);
                    break;

                case 4:
                    NearMeStatistics.onEvent(mContext, "wallpaper_type_download_click", mKeyword);
                    MobclickAgent.onEvent(mContext, "wallpaper_type_download_click", mKeyword);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * ProgressBar点击事件
     */
    private void doProgressBarAction() {
        // The label text serves as the toggle state: if it reads "continue", the download resumes;
        // any other text (for example "42%" or "connecting") cancels it and shows "continue".
        String txt = mDownloadSize.getText().toString();
        if (txt.trim().equals(mContext.getString(R.string.download_continue))) {
            //围观统计
            doDownloadStat();

            mDownloadSize.setText(mContext.getString(R.string.download_connection));
            FileDownLoader.doDownLoad(mContext, mProductDetilsInfo, AccountUtility.getUid(mContext), mType);

        } else {
            mDownloadSize.setText(mContext.getString(R.string.download_continue));
            FileDownLoader.cancelDownload(mContext, mProductDetilsInfo.getMasterId());
            MobclickAgent.onEvent(mContext, "downloadCancel_detail_type", mProductDetilsInfo.type);
        }
    }

    /**
     * “应用”按钮位置的点击事件的处理，分免费和收费的处理操作
     */
    private void doUseAction() {
        // Not yet local means acquire: a price above 0 goes through the order flow, and otherwise
        // a free download starts with the account uid.
        if (!mIsLocal) {
            if (mProductDetilsInfo != null) {
                if (mProductDetilsInfo.price > 0) {
                    MobclickAgent.onEvent(mContext, "charge_buy_click", mProductDetilsInfo.type);
                    NearMeStatistics.onEvent(mContext, "charge_buy_click", mProductDetilsInfo.type);
                    getOrderNumber();
                } else {
                    MobclickAgent.onEvent(mContext, "free_download_click", mProductDetilsInfo.type);
                    NearMeStatistics.onEvent(mContext, "free_download_click", mProductDetilsInfo.type);
                    //围观统计
                    doDownloadStat();
                    FileDownLoader.doDownLoad(mContext, mProductDetilsInfo, AccountUtility.getUid(mContext), mType);
                }
            }
        } else {
            // Already local means apply the installed resource for the current mType.
            LocalProductInfo lpInfo = LocalThemeDao.getLocalProductInfo(mContext, mProductDetilsInfo.getMasterId());
            applyType(lpInfo);
        }
    }

    /**
     * 获取订单号
     */
    private void getOrderNumber() {
        // Without a user token nothing happens and no dialog is shown.
        final String userToken = AccountUtility.getUserToken(mContext);
        if (userToken != null) {
            final WaitingDialog waitingD = new WaitingDialog(mContext);
            waitingD.show();

            HttpRequestHelper httpHelper = new HttpRequestHelper(mContext);
            httpHelper.getOrderNumber(mProductDetilsInfo.masterId, userToken, new ServerClient.ExcuteFinish() {
                @Override
                public void onFailed() {
                    // Both callbacks dismiss the waiting dialog before doing anything else.
                    waitingD.dismiss();
                    ToastUtil.showToast("获取订单失败");
                }

                @Override
                public void finish(Object object) {
                    waitingD.dismiss();
                    GetPurchaseStatusResponseProtocol.PurchaseStatusResponse response =
                            (GetPurchaseStatusResponseProtocol.PurchaseStatusResponse) object;
                    // A token status of "1" starts the relogin service with mReTokenHandler and
                    // skips the purchase check.
                    if (response.getTokenStatus().equals("1")) {
                        AccountUtility.startReloginService(mContext, mReTokenHandler);
                        return;
                    }

                    // User status 0 starts payment and status 4 downloads directly; status 5 and
                    // any other value take no action.
                    if (response.getUserStatus() == 0) {
                        PayUtils.pay(mActivity, mProductDetilsInfo, userToken, response);

                    } else if (response.getUserStatus() == 4) {
                        // 已经购买
                        FileDownLoader.doDownLoad(mContext, mProductDetilsInfo, userToken, mType);
                    } else if (response.getUserStatus() == 5) {
                        // 受限
                    }
                }
            });
        }
    }

    public void setPayFlag(int pruchaseFlag) {
        // Only the purchased flag changes anything, and only while the resource is not local, so a
        // "use" label is never overwritten.
        if (pruchaseFlag == PayConstants.PURCHASED) {
            if (!mIsLocal) {
                mUseBtn.setText(R.string.payed);
            }
        }
    }

    /**
     * 支付结束后执行的动作
     *
     * @param payResult 支付结果
     */
    public void doPurchaseFinishAction(NearMePayResult payResult) {
        try {
            // A null result counts as a failed payment.
            if (payResult == null) {
                ToastUtil.showToast("支付失败");
                return;
            }
            // 支付成功
            if (payResult.getPay_resultCode().equalsIgnoreCase("1001")
                    && PayResultChecker.isPayOK(payResult, Key.NearME_PUBLIC_KEY)) {
                ToastUtil.showToast("支付成功");
                String userToken = AccountUtility.getUserToken(mContext);
                FileDownLoader.doDownLoad(mContext, mProductDetilsInfo, userToken, mType);
            } else {
                String resultCode = payResult.getPay_resultCode();
                String error = getPayFailReason(resultCode);
                Toast.makeText(mContext, "支付失败  失败原因: " + error, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception from the result check is logged, and no toast is shown for it.
            e.printStackTrace();
        }
    }

    /**
     * 获取支付失败的原因
     *
     * @param resultCode 错误码
     * @return 错误内容
     */
    private String getPayFailReason(String resultCode) {
        // Maps known result codes to user-facing messages; unknown codes, including null, get the
        // generic server-error message.
        if ("1200".equals(resultCode)) {
            return "签名错误";
        } else if ("2401".equals(resultCode)) {
            return "缺少参数";
        } else if ("5000".equals(resultCode)) {
            return "系统错误";
        } else if ("5002".equals(resultCode)) {
            return "用户余额不足";
        } else if ("5004".equals(resultCode)) {
            return "用户不存在";
        } else if ("5006".equals(resultCode)) {
            return "订单重复";
        } else if ("1003".equals(resultCode)) {
            return "支付操作取消";
        } else {
            return "服务器错误";
        }

    }

    /**
     * 启动资源文件
     *
     * @param lpInfo 本地数据实体类
     */
    private void applyType(LocalProductInfo lpInfo) {
        // A null record applies nothing; type 5 and any unlisted type also do nothing.
        if (lpInfo != null) {
            switch (mType) {
                case 0:
                    InstallTheme.applyTheme(mContext, lpInfo.localThemePath);
                    break;
                case 1:
                    if (mWallpaperApplyListener != null) {
                        mWallpaperApplyListener.onClick(mUseBtn);
                    }
                    break;
                case 2:
                    InstallLockScreen.applyLock(mContext, lpInfo, mHandler);
                    break;
                case 3:
                    FreeWeatherUtils.applyFreeWeather(mContext, mProductDetilsInfo.masterId);
                    break;
                case 4:
                    FontUtils.installFont(mContext, mProductDetilsInfo.packageName);
                    break;
                case 6:
                    ApplyDynamicWallpaper.applyDynamicWallpaper(mContext, lpInfo.packageName, lpInfo.serviceName);
                    // On RomVersion 1 the hosting screen closes after applying, so mContext must
                    // be an Activity here.
                    if (Constants.RomVersion == 1) {
                        ((Activity) mContext).finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setKeyword(int statType, String keyword) {
        // Read later by doDownloadStat when a download starts.
        this.mStatType = statType;
        this.mKeyword = keyword;
    }

    /**
     * 给自定义应用按钮添加点击事件
     *
     * @param listener 点击事件
     */
    public void setApplyWallpaperListener(OnClickListener listener) {
        mWallpaperApplyListener = listener;
    }

    public void setOnWallpaperDownloadedListener(OnWallpaperDownloadFinishListener listener) {
        // Called from onDownloadComplete with the local path of the finished file.
        mDownloadFinishListener = listener;
    }

    public interface OnWallpaperDownloadFinishListener {
        void onWallpaperDownloaded(String picPath);
    }
}
