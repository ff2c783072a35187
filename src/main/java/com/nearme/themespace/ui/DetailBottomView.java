/*
 * Drives the bottom bar of a product detail screen. It inflates one layout holding online, local,
 * system and photo-lock sections, and setType picks which ones are visible. Button clicks are
 * routed to praise, comment, delete, crop and use actions. setProductInfo must run before any
 * action or count setter, because they all read mProductDetilsInfo. The two DetailProgressView
 * children receive the same product and register with DownloadService. The delete confirmation
 * runs its work on a new thread and posts main-thread steps back through mHandler.
 */
package com.nearme.themespace.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.activities.CommentActivity;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.PraiseTableDao;
import com.nearme.themespace.install.ApplyDynamicWallpaper;
import com.nearme.themespace.install.ApplyRomTheme;
import com.nearme.themespace.install.InstallLockScreen;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.OperationResponseProtocol;
import com.nearme.themespace.receiver.InstallReceiver;
import com.nearme.themespace.services.DownloadService;
import com.nearme.themespace.unlock.global.GlobalLockUtil;
import com.nearme.themespace.util.ApkUtil;
import com.nearme.themespace.util.CancelUtil;
import com.nearme.themespace.util.FontUtils;
import com.nearme.themespace.util.FreeWeatherUtils;
import com.nearme.themespace.util.StringUtils;
import com.nearme.themespace.util.ToastUtil;
import com.nearme.wappay.NearMePayResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class DetailBottomView extends LinearLayout implements View.OnClickListener {

    /**
     * Values passed to setType. They are separate from the product type codes used in the switches
     * below, where 0 is a theme, 1 a wallpaper, 2 a lock screen, 3 live weather, 4 a font and 6 a
     * dynamic wallpaper, going by the delete dialog strings.
     */
    public static final int LOCAL_SYSTEM_TYPE = 2;
    
    public static final int LOCAL_NORMAL_TYPE = 1;
    
    public static final int PHOTO_LOCK_TYPE = 3;
    
    public static final int ONLINE_TYPE = 0;
    
    private ProductDetilsInfo mProductDetilsInfo;

    private DetailProgressView mOnlineProgressView;

    private DetailProgressView mLocalProgressView;

    private LinearLayout mOnlineBottomView;

    private FrameLayout mLocalBottomView;
    
    private Button mLocalBottomSystemView;
    
    private LinearLayout mLocalBottomDownloadView;

    private LinearLayout mPraiseView;

    private TextView mPraiseCountView;

    private TextView mCommentCountView;

    /**
     * Product type copied from info.type in setProductInfo. setType(LOCAL_SYSTEM_TYPE) reads it,
     * so it stays 0 if setType runs before any product is set.
     */
    private int mType;
    
    private OnClickListener mUseThemeListener;
    
    private OnClickListener mUseWallpaperListener;
    
    private LinearLayout mPhotoLockBottomView;
    
    /**
     * Set in onDetachedFromWindow so that the praise callback, which may arrive after the screen
     * is closed, skips updating detached views.
     */
    private boolean mIsDetachedFromWindow = false;

    /**
     * Created on the constructing thread, normally the UI thread. Background delete work posts
     * record removal and default-lock application through it.
     */
    private Handler mHandler = new Handler();

    private Context mContext;

    private LinearLayout mWallpaperUseLayout;

    /**
     * One-shot guard: only the first setType call takes effect and later calls are ignored, so the
     * caller's order against setProductInfo decides the layout.
     */
    private boolean mIsSetType=false;

    public DetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this view itself and caches its sections. Every button shares this
     * object as its click listener, and onClick dispatches on the view id.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.detail_bottom_view, this);
        mOnlineBottomView = (LinearLayout) findViewById(R.id.online_detail_bottom);
        mLocalBottomView = (FrameLayout) findViewById(R.id.local_bottom);
        mLocalBottomDownloadView = (LinearLayout) findViewById(R.id.local_bottom_download);
        mLocalBottomSystemView = (Button) findViewById(R.id.local_bottom_system);
        mWallpaperUseLayout=(LinearLayout) findViewById(R.id.wallpaper_use_bottom);
        mOnlineProgressView = (DetailProgressView) findViewById(R.id.online_detail_progress_view);
        mLocalProgressView = (DetailProgressView) findViewById(R.id.local_detail_progress_view);
        mPraiseCountView = (TextView) findViewById(R.id.praise_count);
        mCommentCountView = (TextView) findViewById(R.id.comment_count);
        mPraiseView = (LinearLayout) findViewById(R.id.praise);
        mPhotoLockBottomView = (LinearLayout) findViewById(R.id.photo_lock_bottom_view);
       
        LinearLayout commentView = (LinearLayout) findViewById(R.id.comment);
        Button del = (Button) findViewById(R.id.delete_btn);
        Button comment = (Button) findViewById(R.id.comment_btn);
      
        Button mPhotoLockApplyBtn = (Button) findViewById(R.id.photo_lock_apply);
        Button mPhotoLockSettingBtn = (Button) findViewById(R.id.photo_lock_setting);
        
        Button wallpaperUseBtn=(Button) findViewById(R.id.wallpaper_user_btn_detail);
        Button wallpaperCropBtn=(Button) findViewById(R.id.wallpaper_crop_btn_detail);
        mLocalBottomSystemView.setOnClickListener(this);
        mPraiseView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        del.setOnClickListener(this);
        comment.setOnClickListener(this);
        mPhotoLockApplyBtn.setOnClickListener(this);
        mPhotoLockSettingBtn.setOnClickListener(this);
        wallpaperUseBtn.setOnClickListener(this);
        wallpaperCropBtn.setOnClickListener(this);

    }
    /**
     * 设置底部栏属于哪一种
     * 
     * @param type
     */
    public void setType(int type) {
        // Example: setProductInfo calls setType(LOCAL_SYSTEM_TYPE) for a system wallpaper. If the
        // host already called setType(ONLINE_TYPE), that second call does nothing.
        if(!mIsSetType){
            mIsSetType = true;
            switch (type) {
                case ONLINE_TYPE:
                    mOnlineBottomView.setVisibility(View.VISIBLE);
                    mLocalBottomView.setVisibility(View.GONE);
                    break;
                case LOCAL_NORMAL_TYPE:
                    mOnlineBottomView.setVisibility(View.GONE);
                    mLocalBottomView.setVisibility(View.VISIBLE);
                    mLocalBottomDownloadView.setVisibility(View.VISIBLE);
                    mLocalBottomSystemView.setVisibility(View.GONE);
                    break;
                case LOCAL_SYSTEM_TYPE:
                    mLocalBottomView.setVisibility(View.VISIBLE);
                    // The split use/crop layout replaces the single system button only for
                    // wallpapers (mType 1) on RomVersion 1. With mType still 0, the single button
                    // is shown instead.
                    if(mType==1&&Constants.RomVersion==1){
                        mWallpaperUseLayout.setVisibility(View.VISIBLE);
                        mLocalBottomSystemView.setVisibility(View.GONE);
                    }else{
                        mLocalBottomSystemView.setVisibility(View.VISIBLE);
                        mWallpaperUseLayout.setVisibility(View.GONE);
                    }
                    mOnlineBottomView.setVisibility(View.GONE);
                    mLocalBottomDownloadView.setVisibility(View.GONE);
                    break;
                // A photo lock shows the local frame with only the photo-lock bar; the download
                // and system parts are hidden.
                case PHOTO_LOCK_TYPE:
                    mOnlineBottomView.setVisibility(View.GONE);
                    mLocalBottomView.setVisibility(View.VISIBLE);
                    mLocalBottomDownloadView.setVisibility(View.GONE);
                    mLocalBottomSystemView.setVisibility(View.GONE);
                    mPhotoLockBottomView.setVisibility(View.VISIBLE);
                    break;
    
            }
        }
    }
    
    /**
     * Only the online progress view takes the pay flag; the local one is not told.
     */
    public void setPayFlag(int payFlag) {
        mOnlineProgressView.setPayFlag(payFlag);
    }
    
    /*
     *设置购买完毕后回调函数
     */
    public void doPurchaseFinishAction(NearMePayResult paramPayResult) {
        // Payment results go only to the online progress view, which owns the purchase flow.
        mOnlineProgressView.doPurchaseFinishAction(paramPayResult);
    }
    
    /*
     * 评论数目增加count
     */
    public void addCommentCount(int count) {
        // Updates the stored count first, then displays the formatted total. Example: a stored 10
        // plus count 1 stores 11 and shows the formatted 11. This throws if setProductInfo has not
        // yet supplied a product.
        mProductDetilsInfo.setCommentCount(mProductDetilsInfo.getCommentCount()+count);
        mCommentCountView.setText(""+StringUtils.formatePrasiseCount(mProductDetilsInfo.getCommentCount()));
    }

    /**
     * Stores the new praise count and shows it through the same formatter as the comment count.
     */
    public void setPraiseCount(int count) {
        mProductDetilsInfo.setPraiseCount(count);
        mPraiseCountView.setText(""+StringUtils.formatePrasiseCount(mProductDetilsInfo.getPraiseCount()));
    }
    
    /*
     * 设置评论数目
     */
    public void setCommentCount(int count) {
        mProductDetilsInfo.setCommentCount(count);
        mCommentCountView.setText(""+StringUtils.formatePrasiseCount(mProductDetilsInfo.getCommentCount()));
    }

    /**
     * A null info is ignored entirely, leaving the previous product and views as they were.
     */
    public void setProductInfo(Activity activity ,ProductDetilsInfo info, double newPrice) {

        if (info != null) {
            mType = info.type;
            mProductDetilsInfo = info;
            mPraiseCountView.setText(""+StringUtils.formatePrasiseCount(mProductDetilsInfo.getPraiseCount()));
            mCommentCountView.setText(""+StringUtils.formatePrasiseCount(mProductDetilsInfo.getCommentCount()));
            // The local praise table decides whether this product was already praised. If so, the
            // praise button is disabled and kept in its pressed look so it cannot be sent again.
            boolean isPraise = PraiseTableDao.isPraise(mContext,mProductDetilsInfo.getMasterId());
            if(isPraise){
                mPraiseView.setEnabled(false);
                mPraiseView.setBackgroundResource(R.drawable.praise_bg_pressed);
            }else{
                mPraiseView.setEnabled(true);
                mPraiseView.setBackgroundResource(R.drawable.praise_selector);
            }
            // Wallpapers get their own background. A wallpaper whose name contains the
            // system-wallpaper marker text is forced into LOCAL_SYSTEM_TYPE, unless setType
            // already ran.
            if(mProductDetilsInfo.type == 1){
                setBackgroundResource(R.drawable.wallpaper_bottom_bg);
                if(mProductDetilsInfo.name.contains("系统壁纸")){
                    setType(LOCAL_SYSTEM_TYPE);
                }
            }
            // Both progress views get the type before the product, so each can configure itself
            // for that type when the product arrives.
            mOnlineProgressView.setType(info.type);
            mOnlineProgressView.setProductInfo(activity, mProductDetilsInfo, newPrice);
            mLocalProgressView.setType(info.type);
            mLocalProgressView.setProductInfo(activity, mProductDetilsInfo, newPrice);
            // Each call registers both progress views with DownloadService again;
            // removeDownloadListener is the matching unregister.
            addDownloadListener();
        }
    }

    public void addDownloadListener() {
        DownloadService.addDownloadListener(mOnlineProgressView);
        DownloadService.addDownloadListener(mLocalProgressView);
    }

    public void removeDownloadListener() {
        DownloadService.removeDownloadListener(mOnlineProgressView);
        DownloadService.removeDownloadListener(mLocalProgressView);
    }

    /**
     * The same listener also becomes mUseWallpaperListener. The use button in doUseAction and the
     * progress views' apply buttons therefore trigger identical wallpaper handling.
     */
    public void setApplyWallpaperListener(View.OnClickListener listener) {
        mOnlineProgressView.setApplyWallpaperListener(listener);
        mLocalProgressView.setApplyWallpaperListener(listener);
        setOnUseWallpaperListener(listener);
    }
    
    public void setOnWallpaperDownloadedListener(DetailProgressView.OnWallpaperDownloadFinishListener listener){
        mOnlineProgressView.setOnWallpaperDownloadedListener(listener);
        mLocalProgressView.setOnWallpaperDownloadedListener(listener);
    }
    
    @Override
    public void onClick(View v) {
        // Clicks from all wired buttons arrive here and are told apart by view id.
        switch(v.getId()){
            case R.id.photo_lock_setting:
                // An implicit intent for the system user-info settings. Any exception, such as no
                // activity handling the action, becomes an "unsupported" toast instead of a crash.
                try{
                    Intent intent = new Intent("com.oppo.settings.action.userinfo");
                    mContext.startActivity(intent);
                }catch(Exception e){
                    ToastUtil.showToast(mContext.getString(R.string.lock_setting_unsupport));
                }
                break;
            case R.id.local_bottom_system:
            case R.id.photo_lock_apply:
            // The system button, the photo-lock apply button and the wallpaper use button all
            // share one path, which branches on the product type.
            case R.id.wallpaper_user_btn_detail:
                doUseAction();
                break;
            case R.id.wallpaper_crop_btn_detail:
                // Crop reads the downloaded file path from the local record for this masterId,
                // turns it into a temporary URI and opens the crop screen.
                LocalProductInfo info =LocalThemeDao.getLocalProductInfo(mContext,mProductDetilsInfo.masterId);
                Uri uri =DetailProgressView.getWallpaperTempUri(info.localThemePath);
                DetailProgressView.startCropActivity(mContext,uri);
                break;
            case R.id.praise:
                praise();
                break;
            case R.id.comment_btn:
            case R.id.comment:
                doCommentAction();
                break;
            case R.id.delete_btn:
                doDeleteAction();
                break;
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        // The flag is raised before the superclass detaches, so callbacks still pending see it.
        mIsDetachedFromWindow = true;
        super.onDetachedFromWindow();
    }
    
    private void praise() {
        //先禁用掉按键以免重复点击
        mPraiseView.setBackgroundResource(R.drawable.praise_bg_pressed);
        mPraiseView.setClickable(false);
        HttpRequestHelper requestHelper = new HttpRequestHelper(mContext);
        // The first argument true requests a praise for this masterId. The callback below handles
        // both the server reply and a network failure.
        requestHelper.processProductPraise(true, mProductDetilsInfo.getMasterId(),
                new ServerClient.ExcuteFinish() {

                    @Override
                    public void finish(Object result) {
                        if (!mIsDetachedFromWindow) {
                            // The reply is cast to OperationResponse. Its count is shown raw,
                            // without the formatter used elsewhere, and the praise is saved
                            // locally so the next setProductInfo keeps the button disabled.
                            OperationResponseProtocol.OperationResponse or = (OperationResponseProtocol.OperationResponse) result;
                            mPraiseCountView.setText(or.getCount()+"");
                            PraiseTableDao.addPraise(mContext,mProductDetilsInfo.masterId);
                            // The toast variant depends on whether the product is a wallpaper
                            // (type 1).
                            if(mProductDetilsInfo.type == 1){
                                ToastUtil.showToast(true);
                            }else{
                                ToastUtil.showToast(false);
                            }
                            
                        }
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(mContext.getString(R.string.net_unuseable));
                        mPraiseView.setClickable(true);
                    }

                });

    }
    
    /**
     * A negative masterId marks content that cannot be commented on, so only a toast is shown.
     */
    private void doCommentAction() {
        if (mProductDetilsInfo.masterId < 0) {
            ToastUtil.showToast(mContext.getString(R.string.disable_content));
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, CommentActivity.class);
            intent.putExtra("product_info", mProductDetilsInfo);
            intent.putExtra("type", mProductDetilsInfo.type);
            ((Activity) mContext).startActivityForResult(intent, 1);
            // Records a "comment_click" event with the Umeng analytics agent.
            MobclickAgent.onEvent(mContext, "comment_click");
        }
    }
    
    /**
     * Runs on the background delete thread. Only a return value of 0 from ApkUtil.deletePackage
     * leads to the package-name record being removed, and that removal is posted to mHandler's
     * thread.
     */
    private void deletePackage(final Context context ,final String packageName) {
        int ret = ApkUtil.deletePackage(context, packageName);
        if (ret == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                   
                    InstallReceiver.delPackageName(context, packageName);
                }
            });
        }
    }
    
    /**
     * Can be called from the background thread; the actual record removal is always posted to
     * mHandler's thread.
     */
    private void deteleInfo(final Context context ,final ProductDetilsInfo info) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 回主线程删除本地记录
                InstallReceiver.delInfo(context, info);
            }
        });

    }
    
    /**
     * Looks up the local record for this product. The result decides between deleting the item and
     * cancelling its download.
     */
    private void doDeleteAction() {
        final LocalProductInfo localProductInfo = LocalThemeDao.getLocalProductInfo(mContext,
                mProductDetilsInfo.masterId);
        // With no local record, or downloadStatus 1, the user is asked to confirm a deletion. Any
        // other status skips the dialog and goes to the else branch, which cancels the download.
        if ( null == localProductInfo || localProductInfo.downloadStatus == 1 ) {
            //如果是字体
            if ( mProductDetilsInfo.type == 4 ) {
                // The font currently in use is read from the system setting "current_typeface". If
                // it matches this font's package name, deletion is refused with a toast.
                String fontPath = Settings.System.getString(mContext.getContentResolver(), "current_typeface");
                if ( fontPath != null && fontPath.equals(mProductDetilsInfo.packageName) ) {
                    ToastUtil.showToast(mContext.getString(R.string.using_font));
                    return ;
                }

                
            }
            //其它情况，下载完成
            ConfirmDialog dialog  = new ConfirmDialog(mContext);
            
            // Title and text depend on the product type. Types outside 0–4 and 6 get the dialog's
            // defaults.
            switch(mProductDetilsInfo.type){
                case 0:
                    dialog.setTitleText(R.string.delete_title_theme);
                    dialog.setContentText(R.string.delete_content_theme);
                    break;
                case 1:
                    dialog.setTitleText(R.string.delete_title_wallpaper);
                    dialog.setContentText(R.string.delete_content_wallpaper);
                    break;
                case 2:
                    dialog.setTitleText(R.string.delete_title_lock);
                    dialog.setContentText(R.string.delete_content_lock);                
                    break;
                case 3:
                    dialog.setTitleText(R.string.delete_title_live_weather);
                    dialog.setContentText(R.string.delete_content_live_weather);
                    break;
                case 4:
                    dialog.setTitleText(R.string.delete_title_font);
                    dialog.setContentText(R.string.delete_content_font);
                    break;
                case 6:
                    dialog.setTitleText(R.string.delete_title_dynamic_wallpaper);
                    dialog.setContentText(R.string.delete_content_dynamic_wallpaper);
                    break;
            }   
            dialog.setOnConfirmListener(new OnClickListener() {

                @Override
                public void onClick(View paramView) {

                    // The deletion runs on a new thread so that file and database work stays off
                    // the UI thread.
                    Thread loadViewThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final long masterId = (mProductDetilsInfo.getMasterId());
                            // For a theme, a local record may also exist under the negated
                            // masterId; that one is removed with delTheme using mode 2.
                            if (mProductDetilsInfo.type == 0) {
                                LocalProductInfo info =LocalThemeDao.getLocalProductInfo(mContext, -masterId);
                                if(info!=null){
                                    CancelUtil.delTheme(mContext,-masterId,2);
                                }
                                // Example: masterId 42 gives the path lockDir + "42_lock.apk".
                                // That file is deleted, and the default lock applied on the
                                // handler thread, only when it exists on a global ROM.
                                final String lockPath = Constants.getLockDir() + masterId + "_lock.apk";
                                File fileLockPath = new File(lockPath);
                                if (fileLockPath.exists() && ApplyRomTheme.isGlobalRom(mContext)) {
                                    fileLockPath.delete();
                                    mHandler.post(new Runnable() {
                                        public void run() {
                                            GlobalLockUtil.applyDefaultLock(mContext);
                                        }
                                    });
                                }
                                deteleInfo(mContext,mProductDetilsInfo);
                            } else if ( mProductDetilsInfo.type == 2 ) {
                                LocalProductInfo info = LocalThemeDao.getLocalProductInfo(
                                        mContext,-masterId);
                                if (info!=null) {
                                    CancelUtil.delTheme(mContext, -masterId, 0);
                                    mHandler.post(new Runnable() {
                                        public void run() {
                                            GlobalLockUtil.applyDefaultLock(mContext);
                                        }
                                    });
                                    deteleInfo(mContext,mProductDetilsInfo);
                                } else {
                                    
                                    deletePackage(mContext,mProductDetilsInfo.packageName);
                                }
                            } else if (4 == mProductDetilsInfo.type || mProductDetilsInfo.type == 3 || mProductDetilsInfo.type == 6) {
                                deletePackage(mContext,mProductDetilsInfo.packageName);
                            } else {
                                deteleInfo(mContext,mProductDetilsInfo);
                            }

                        }
                    });
                    loadViewThread.start();
                }
            });
            dialog.show();
        } else {
            // Used while the download is still in progress; it cancels the download and removes
            // the item in one step, without a dialog.
            CancelUtil.cancelDownloadByDelete(mContext, localProductInfo,localProductInfo.type);
        }
    }
    
    /**
     * Themes (0) and wallpapers (1) are handed to host listeners, which receive
     * mLocalBottomSystemView as the clicked view whichever button was pressed; a null listener
     * means nothing happens. Types 2, 3, 4 and 6 are applied here, and other types do nothing.
     */
    private void doUseAction() {
        switch (mProductDetilsInfo.type) {
            case 0:
                if(mUseThemeListener!=null){
                    mUseThemeListener.onClick(mLocalBottomSystemView);
                }
                break;
            case 1:
                 if(mUseWallpaperListener!=null){
                     mUseWallpaperListener.onClick(mLocalBottomSystemView);
                 }          
                 break;
            case 2:
                // 应用锁屏
                applyLock();
                break;                
            case 3:
                applyLiveWeather();
                break;
            case 4:
               //安装字体
                FontUtils.installFont(mContext, mProductDetilsInfo.packageName);
                break;  
            case 6:
                ApplyDynamicWallpaper.applyDynamicWallpaper(mContext, mProductDetilsInfo.packageName, mProductDetilsInfo.serviceName);
                break;
        }
    }
    
    /**
     * A lock screen is applied only when a local record for this masterId exists. mHandler is
     * passed so the installer can post back to this thread.
     */
    private void applyLock() {
        LocalProductInfo info = LocalThemeDao.getLocalProductInfo(mContext,
                mProductDetilsInfo.masterId);
        if (null != info) {
            InstallLockScreen.applyLock(mContext, info,mHandler);
        }
    }
    
    
    /**
     * Live weather is applied by masterId alone, with no local-record lookup.
     */
    private void applyLiveWeather() {

        FreeWeatherUtils.applyFreeWeather(mContext, mProductDetilsInfo.masterId);
        
    }
    /**
     * Receives the click from doUseAction for theme products (type 0).
     */
    public void setOnUseThemeListener(OnClickListener listener) {
        mUseThemeListener=listener;
    }
    /**
     * Also set indirectly by setApplyWallpaperListener; whichever call comes last wins.
     */
    public void setOnUseWallpaperListener(OnClickListener lisetener) {
        this.mUseWallpaperListener=lisetener;
    }
    
    /**
     * Only the online progress view receives the keyword and its type.
     */
    public void setKeyword(int type, String keyword){
        mOnlineProgressView.setKeyword(type, keyword);
    }
}
