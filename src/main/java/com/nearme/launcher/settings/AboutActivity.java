/*
 * Builds a static about screen whose setting rows show the app version, website, app name and
 * fixed contact strings, and handles taps on them. onCreate inflates the layout, fills each row's
 * subtitle and registers the activity as the click listener for every row and for the title.
 * onClick branches on the view id. The website row opens the site in a viewer, the blog row tries
 * an app-specific URI before a web page, the email row starts a send intent addressed to the
 * support mailbox, and the title closes the screen.
 */
package com.nearme.launcher.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.nearme.commonlib.statics.BaseStaticsActivity;
import com.nearme.launcher.R;
import com.nearme.launcher.utils.Utils;

public class AboutActivity extends BaseStaticsActivity implements OnClickListener {
    /**
     * These constants serve as displayed subtitles. LAUNCHER_WEBSITE and LAUNCHER_EMAIL are also
     * the targets of the click intents, while LAUNCHER_BLOG is used only as the fallback page in
     * the blog case.
     */
    private static final String LAUNCHER_WEBSITE = "http://home.example";
    private static final String LAUNCHER_BLOG = "http://weibo.com/samplehome";
    private static final String LAUNCHER_WEIXIN = "samplehome";
    private static final String LAUNCHER_QQ = "12345678";
    private static final String LAUNCHER_EMAIL = "support@mail.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about_activity);
        // The title acts as a back control: its click reaches onClick and calls finish.
        findViewById(R.id.about_tv_title).setOnClickListener(this);
        
        initVersion();
        initWebSite();
        initBlog();
        initWeixin();
        initQQ();
        initEmail();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void initVersion() {
        SettingItem item = (SettingItem)findViewById(R.id.about_item_version);
        item.setOnClickListener(this);
        // The version text from Utils.readVersion is inserted into a format string resource, so
        // wording and placement come from resources.
        String subTitle = getString(R.string.setting_about_version_format, Utils.readVersion(this));       
        item.setSubTitle(subTitle);
    }
    
    private void initWebSite() {
        SettingItem item = (SettingItem)findViewById(R.id.about_item_website);
        item.setOnClickListener(this);
        item.setSubTitle(LAUNCHER_WEBSITE);
    }
    
    private void initBlog() {
        SettingItem item = (SettingItem)findViewById(R.id.about_item_blog);
        item.setOnClickListener(this);
        // The blog row shows the app name with a leading "@", not the LAUNCHER_BLOG address.
        item.setSubTitle("@" + getString(R.string.app_name));
    }
    
    private void initWeixin() {
        SettingItem item = (SettingItem)findViewById(R.id.about_item_weixin);
        item.setOnClickListener(this);
        item.setSubTitle(LAUNCHER_WEIXIN);
    }
    
    private void initQQ() {
        SettingItem item = (SettingItem)findViewById(R.id.about_item_qq);
        item.setOnClickListener(this);
        item.setSubTitle(LAUNCHER_QQ);
    }
    
    private void initEmail() {
        SettingItem item = (SettingItem)findViewById(R.id.about_item_email);
        item.setOnClickListener(this);
        item.setSubTitle(LAUNCHER_EMAIL);
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch(id) {
        case R.id.about_item_website:
            // The intent variable declared in this case is reused by the later cases, because all
            // cases of a Java switch share one scope.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(LAUNCHER_WEBSITE));
            // If no activity can view the URI, the exception is swallowed and the tap does
            // nothing.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            break;
            
        case R.id.about_item_blog:
            // The app-specific URI is tried first. Any exception from starting it falls through to
            // opening LAUNCHER_BLOG as an ordinary web page instead.
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sinaweibo://userinfo?nick=samplehome"));
                startActivity(intent);
            } catch (Exception e) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(LAUNCHER_BLOG));
                startActivity(intent);
            }
            break;
            
        case R.id.about_item_email:
            // Intent.EXTRA_EMAIL takes a String array of recipients, so the single address is
            // wrapped in a one-element array.
            String reciver[] = new String[1];
            reciver[0] = LAUNCHER_EMAIL;
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, reciver);
            // If no app handles the send intent, the exception is swallowed and nothing opens.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            break;
            
        case R.id.about_tv_title:
            finish();
            break;

        default:
            break;
        }
    }
}
