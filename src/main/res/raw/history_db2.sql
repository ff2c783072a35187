CREATE TABLE IF NOT EXISTS tbl_history (
    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
    layout_type INTEGER NOT NULL,
    create_time INTEGER NOT NULL,
    item_type INTEGER NOT NULL,
    title VARCHAR(256),
    pkg_name VARCHAR(256),
    cls_name VARCHAR(256),
    screen INTEGER NOT NULL,
    parent INTEGER NOT NULL DEFAULT -1,
    position_x INTEGER NOT NULL,
    position_y INTEGER NOT NULL,
    app_id INTEGER DEFAULT 0
);
