DROP VIEW IF EXISTS view_smart_group;
DROP TABLE IF EXISTS tbl_smart_group;
CREATE TABLE tbl_smart_group (
    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
    title VARCHAR(256) NOT NULL,
    package_name VARCHAR(256) NOT NULL
);
CREATE VIEW view_smart_group AS SELECT MIN(_id) AS _id, title FROM tbl_smart_group GROUP BY title;
INSERT INTO tbl_smart_group(title, package_name) VALUES('聊天与社交', 'com.tencent.mm');
INSERT INTO tbl_smart_group(title, package_name) VALUES('聊天与社交', 'com.tencent.mobileqq');
INSERT INTO tbl_smart_group(title, package_name) VALUES('聊天与社交', 'com.sina.weibo');
INSERT INTO tbl_smart_group(title, package_name) VALUES('聊天与社交', 'com.whatsapp');
INSERT INTO tbl_smart_group(title, package_name) VALUES('视频音乐', 'com.netease.cloudmusic');
INSERT INTO tbl_smart_group(title, package_name) VALUES('视频音乐', 'com.tencent.qqmusic');
INSERT INTO tbl_smart_group(title, package_name) VALUES('视频音乐', 'com.duotin.fm');
INSERT INTO tbl_smart_group(title, package_name) VALUES('地图导航', 'com.baidu.BaiduMap');
INSERT INTO tbl_smart_group(title, package_name) VALUES('地图导航', 'com.autonavi.minimap');
