/*
 * Caches the wallpaper category list in the provider and serves it back in saved order.
 * saveWallpaperCategory converts the server's CategoryItems to rows and replaces the whole table.
 * getWallpaperCategory reads those rows sorted by wallpaper_order and falls back to a built-in
 * list when nothing can be read. Both paths drop the weather category when Constants.RomVersion is
 * 1.
 */
package com.nearme.themespace.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nearme.themespace.Constants;
import com.nearme.themespace.model.WallpaperCategoryItem;
import com.nearme.themespace.protocol.response.CategoryResponseProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸分类列表的缓存
 */
public class WallpaperCategoryDao {

    /**
     * 获取壁纸分类列表
     */
    public static List<WallpaperCategoryItem> getWallpaperCategory(Context context) {
        List<WallpaperCategoryItem> categoryItems = null;

        ContentResolver contentResolver = context.getContentResolver();
        // Sorting by wallpaper_order ascending restores the order the server list had when it was
        // saved.
        Cursor cursor = contentResolver.query(ThemeProvider.CONTENT_URI_WALLPAPER_CATEGORY,
                null, null, null, "wallpaper_order" + " asc");

        if (cursor != null && cursor.moveToFirst()) {
            categoryItems = new ArrayList<WallpaperCategoryItem>();
            do {
                WallpaperCategoryItem item = new WallpaperCategoryItem();
                item.setCategoryName(cursor.getString(cursor
                        .getColumnIndex("name")));
                item.setCategoryType(cursor.getInt(cursor
                        .getColumnIndex("type")));
                categoryItems.add(item);
            } while (cursor.moveToNext());

        } else {
            // The defaults are used when the cursor is null or has no rows, so the method never
            // returns null.
            categoryItems = getDefaultWallpaperCategory();
        }

        if (cursor != null) {
            cursor.close();
        }
        return categoryItems;
    }

    /**
     * 获取默认的壁纸分类列表
     */
    private static List<WallpaperCategoryItem> getDefaultWallpaperCategory() {
        List<WallpaperCategoryItem> categoryItems = new ArrayList<WallpaperCategoryItem>();

        // names and types are paired by index, so each name gets the type at the same position.
        String names[] = new String[] {"动态壁纸", "天气壁纸", "美女", "萌宠", "风景", "体育", "影视", "动漫",
                "名车", "明星", "爱情", "节日", "品牌", "抽象", "原创", "其他" };
        int types[] = new int[] {16, 17, 1, 2, 6, 9, 11, 3, 10, 13, 4, 5, 7, 14, 8, 15 };

        for (int i = 0; i < names.length; i++) {
            // 如果是定制机的话，分类去掉天气壁纸
            if (Constants.RomVersion == 1 && i == 1) {
                // Index 1 pairs with type 17, the type saveWallpaperCategory gives server id 1841,
                // so both paths drop the same category.
                continue;
            }
            WallpaperCategoryItem item = new WallpaperCategoryItem();
            item.setCategoryName(names[i]);
            item.setCategoryType(types[i]);
            categoryItems.add(item);
        }

        return categoryItems;
    }

    /**
     * 将服务器返回的列表信息进行缓存
     * 
     * @param categoryItems
     */
    public static void saveWallpaperCategory(Context context, List<CategoryResponseProtocol.CategoryItem> categoryItems) {
        // A null or empty list returns before the delete, so the existing cache stays. If every
        // item is skipped, the table still ends up empty and reads fall back to the defaults.
        if (categoryItems == null || categoryItems.size() < 1) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        int count = categoryItems.size();
        List<ContentValues> values = new ArrayList<ContentValues>(count);

        for (int i = 0; i < count; i++) {
            // 如果是定制机的话，分类去掉天气壁纸
            if (Constants.RomVersion == 1
                    && categoryItems.get(i).getId() == 1841) {
                continue;
            }
            ContentValues valuesTmp = new ContentValues();
            // Server id 6501 is stored as type 16 and id 1841 as type 17, matching the first two
            // default entries. Any other id is stored as its own type.
            valuesTmp.put("name", categoryItems.get(i)
                    .getName());
            // 返回的id是动态壁纸或天气壁纸时，固定为对应的类型
            if (categoryItems.get(i).getId() == 6501) {
                valuesTmp.put("type",
                        16);
            } else if (categoryItems.get(i).getId() == 1841) {
                valuesTmp.put("type",
                        17);
            } else {
                valuesTmp.put("type", categoryItems.get(i)
                        .getId());
            }
            // The order is the index in the server list, so skipped items leave gaps that still
            // sort correctly. Example: skipping index 1 gives orders 0, 2, 3.
            valuesTmp.put("wallpaper_order", i);
            values.add(valuesTmp);
        }
        // 删除老数据
        contentResolver.delete(ThemeProvider.CONTENT_URI_WALLPAPER_CATEGORY, null, null);
        // 插入新数据
        contentResolver.bulkInsert(ThemeProvider.CONTENT_URI_WALLPAPER_CATEGORY,
                values.toArray(new ContentValues[values.size()]));

    }
}
