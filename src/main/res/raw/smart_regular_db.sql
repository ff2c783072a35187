DROP TABLE IF EXISTS tbl_smart_regular;
CREATE TABLE tbl_smart_regular (
    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
    title VARCHAR(256) NOT NULL,
    package_name VARCHAR(256) NOT NULL
);
INSERT INTO tbl_smart_regular(title, package_name) VALUES('游戏', 'com\.gameloft\..*');
INSERT INTO tbl_smart_regular(title, package_name) VALUES('游戏', 'com\.rovio\..*');
