DROP VIEW IF EXISTS view_application;
DROP TABLE IF EXISTS tbl_application;
CREATE TABLE tbl_application (
    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
    name VARCHAR(256) NOT NULL,
    icon VARCHAR(256),
    pkg_name VARCHAR(256) NOT NULL,
    cls_name VARCHAR(256) NOT NULL
);
CREATE VIEW view_application AS SELECT MIN(_id) AS _id, name AS title FROM tbl_application GROUP BY name;
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('settings', 'ic_launcher_settings', 'com.android.settings', 'com.android.settings.Settings');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('camera', 'ic_launcher_camera', 'com.android.camera', 'com.android.camera.Camera');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('gallery', 'ic_launcher_gallery', 'com.android.gallery3d', 'com.android.gallery3d.app.GalleryActivity');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('people', 'ic_launcher_contacts', 'com.android.contacts', 'com.android.contacts.activities.PeopleActivity');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('dial', 'ic_launcher_phone', 'com.android.dialer', 'com.android.dialer.DialtactsActivity');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('mms', 'ic_launcher_smsmms', 'com.android.mms', 'com.android.mms.ui.ConversationList');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('webbrowser', 'ic_launcher_browser', 'com.android.browser', 'com.android.browser.BrowserActivity');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('clock', 'ic_launcher_alarmclock', 'com.android.deskclock', 'com.android.deskclock.DeskClock');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('calendar', 'ic_launcher_calendar', 'com.android.calendar', 'com.android.calendar.AllInOneActivity');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('calculator', 'ic_launcher_calculator', 'com.android.calculator2', 'com.android.calculator2.Calculator');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('music', 'ic_launcher_music', 'com.android.music', 'com.android.music.MusicBrowserActivity');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('email', 'ic_launcher_email', 'com.android.email', 'com.android.email.activity.Welcome');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('weixin', 'ic_launcher_weixin', 'com.tencent.mm', 'com.tencent.mm.ui.LauncherUI');
INSERT INTO tbl_application(name, icon, pkg_name, cls_name) VALUES('qq', 'ic_launcher_qq', 'com.tencent.mobileqq', 'com.tencent.mobileqq.activity.SplashActivity');
