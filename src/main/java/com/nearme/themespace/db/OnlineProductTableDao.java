/*
 * Caches online product listings by product type, through the content provider. addOnlineList
 * writes items one at a time as an upsert keyed by master_id. addOnlineProductList replaces every
 * row of one type with a bulk insert. The read methods return a type's items or one product's HD
 * picture URL. Only the first small and first HD picture URL of each item is stored, prefixed with
 * ThemeApp.FsUrl. An item whose picture lists lack a first entry is not written as a row.
 */
package com.nearme.themespace.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;

import java.util.ArrayList;
import java.util.List;

public class OnlineProductTableDao {

	public static List<PublishProductItem> getLocalOnlineList(Context context, int type) {
		List<PublishProductItem> online_product_List = new ArrayList<PublishProductItem>();
		ContentResolver cr = context.getContentResolver();
		String selection = "type" + "=\"" + type + "\"";
		Cursor cursor = cr.query(ThemeProvider.CONTENT_URI_ONLINE_PRODUCT, null, selection, null,
				null);
		
		// Each stored row becomes an item with exactly one small and one HD URL, both already
		// holding the FsUrl prefix.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex("_id"));
				long master_id = cursor.getLong(cursor.getColumnIndex("master_id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String small_pic_url = cursor.getString(cursor
						.getColumnIndex("small_pic_url"));
				String hd_pic_url = cursor.getString(cursor
						.getColumnIndex("hd_pic_url"));
				int app_type = cursor.getInt(cursor.getColumnIndex("type"));
				int tag = cursor.getInt(cursor.getColumnIndex("tag"));
				int position = cursor.getInt(cursor.getColumnIndex("position"));
				String package_name = cursor.getString(cursor
						.getColumnIndex("package_name"));
				PublishProductItem.Builder item = PublishProductItem.newBuilder();
				item.setId(id);
				item.setMasterId(master_id);
				item.setName(name);
				item.addPicUrl(small_pic_url);
				item.addHdPicUrl(hd_pic_url);
				item.setAppType(app_type);
				item.setTag(tag);
				item.setPosition(position);
				item.setPackageName(package_name);
				online_product_List.add(item.build());
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return online_product_List;
	}

	/**
	 * Returns null, not an empty list, when no row matches. When several rows match, only the
	 * first row's URL is returned.
	 */
	public static ArrayList<String> getProductHdPicUrl(Context context, long masterId) {
		ArrayList<String> hdPicUrls = new ArrayList<String>();
		ContentResolver cr = context.getContentResolver();
		String selection = "master_id" + "=\"" + masterId + "\"";
		Cursor cursor = cr.query(ThemeProvider.CONTENT_URI_ONLINE_PRODUCT, null, selection, null,
				null);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				String hdPicUrl = cursor.getString(cursor
						.getColumnIndex("hd_pic_url"));
				hdPicUrls.add(hdPicUrl);
			} else
				return null;
		} finally {
			// The finally block also runs on the early null return, so the cursor is closed on
			// both paths.
			if (cursor != null) {
				cursor.close();
			}
		}

		return hdPicUrls;
	}

	public static void addOnlineList(Context context, List<PublishProductItem> itemList) {
		// A null or empty list writes nothing.
		if (itemList != null && itemList.size() >= 1) {
			int size = itemList.size();
			for (int i = 0; i < size; i++) {
				addOnlineProduct(context, itemList.get(i));
			}
		}
	}

	private static void addOnlineProduct(Context context, PublishProductItem item) {
		if (item != null) {
			ContentResolver cr = context.getContentResolver();
			ContentValues values = new ContentValues();
			values.put("master_id", item.getMasterId());
			values.put("name", item.getName());
			try {
				// getPicUrl(0) or getHdPicUrl(0) throws when the list is empty. The whole item is
				// then skipped without writing.
				values.put("small_pic_url", ThemeApp.FsUrl + item.getPicUrl(0));
				values.put("hd_pic_url", ThemeApp.FsUrl + item.getHdPicUrl(0));
			} catch (Exception e) {
				return;
			}

			values.put("package_name", item.getPackageName());
			values.put("type", item.getAppType());
			values.put("tag", item.getTag());
			values.put("position", item.getPosition());
			// Upsert keyed by master_id: an existing row is updated, otherwise a new row is
			// inserted.
			if(isProductExist(context,item.getMasterId())){
				String selection = "master_id" + "=\"" + item.getMasterId() + "\"";
				cr.update(ThemeProvider.CONTENT_URI_ONLINE_PRODUCT, values, selection, null);
			}else{
				cr.insert(ThemeProvider.CONTENT_URI_ONLINE_PRODUCT, values);
			}
		}

	}

	public static void deleteLocalProductList(Context context, int type) {
		ContentResolver cr = context.getContentResolver();
		String selection = "type" + "=\"" + type + "\"";
		cr.delete(ThemeProvider.CONTENT_URI_ONLINE_PRODUCT, selection, null);
	}
	
	/**
	 * 先删除所有类型为 itemList.get(0).getAppType()的数据，然后在把itemList的数据全部insert一遍
	 * @param context
	 * @param itemList
	 */
	public synchronized static void  addOnlineProductList(Context context, List<PublishProductItem> itemList){
		if(itemList != null && itemList.size() > 0){
			deleteLocalProductList(context,itemList.get(0).getAppType());
			ContentValues[] values = new ContentValues[itemList.size()];
			for(int i=0;i<itemList.size();i++){
				values[i] = buildContentValues(itemList.get(i));
				if(values[i] == null){
					continue;
				}
			}
			ContentResolver cr = context.getContentResolver();
			cr.bulkInsert(ThemeProvider.CONTENT_URI_ONLINE_PRODUCT, values);
		}
	}
	
	/**
	 * Returns null for a null item or for one lacking a first small or HD picture URL. Otherwise
	 * it builds the same columns as addOnlineProduct.
	 */
	private static ContentValues buildContentValues(PublishProductItem item){
		ContentValues values = null;
		if (item != null) {
			values = new ContentValues();
			values.put("master_id", item.getMasterId());
			values.put("name", item.getName());
			try {
				values.put("small_pic_url", ThemeApp.FsUrl + item.getPicUrl(0));
				values.put("hd_pic_url", ThemeApp.FsUrl + item.getHdPicUrl(0));
			} catch (Exception e) {
				return null;
			}

			values.put("package_name", item.getPackageName());
			values.put("type", item.getAppType());
			values.put("tag", item.getTag());
			values.put("position", item.getPosition());
		}
		return values;
	}
	
	public static boolean isProductExist(Context context, long masterId) {
		boolean result = false;
		ContentResolver cr = context.getContentResolver();
		String selection = "master_id" + "=\"" + masterId + "\"";
		Cursor cursor = cr.query(ThemeProvider.CONTENT_URI_ONLINE_PRODUCT, null, selection, null,
				null);

		try {
			// Any row with this master_id counts as existing.
			if (cursor != null && cursor.getCount() > 0) {
				result = true;
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return result;
	}
}
