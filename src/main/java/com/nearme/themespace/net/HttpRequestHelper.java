/*
 * Builds and sends each theme-store server request. Every public method picks an endpoint path
 * from URLS by its REQUEST_ constant, appends it to BASE_URL, and wraps the call in an anonymous
 * ServerClient subclass. That subclass captures the method's arguments, builds the body with a
 * RequestBodyHelper call, and turns the reply bytes into a protocol object with a matching
 * NetResultAnalyzer call; the caller's ExcuteFinish is passed to ServerClient unchanged. BASE_URL
 * is set once by the static initializer, so all helpers in the process share it, and each call
 * replaces the instance's client field with the request just started.
 */
package com.nearme.themespace.net;

import android.content.Context;

import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.net.ServerClient.ExcuteFinish;
import com.nearme.themespace.protocol.response.AdResponseProtocol;
import com.nearme.themespace.protocol.response.CategoryResponseProtocol;
import com.nearme.themespace.protocol.response.GetPurchaseStatusResponseProtocol;
import com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.protocol.response.RecommendResponseProtocol;
import com.nearme.themespace.protocol.response.SearchResponseProtocol;
import com.nearme.themespace.protocol.response.SplashScreenResponseProtocol;
import com.nearme.themespace.receiver.PushFileUtil;

import java.util.List;

/**
 * Instances hold only the application context and the most recent ServerClient; the endpoint
 * tables and the base address are static and shared by every instance.
 */
public class HttpRequestHelper {
	/**
	 * Set by the static block below and read again by getBaseUrl at every call. Because it is
	 * public and not final, code elsewhere can replace it, and every URL built here afterwards
	 * follows the new value.
	 */
	public static String BASE_URL = null;
	/**
	 * Holds the simple class name, "HttpRequestHelper".
	 */
	public static String TAG = HttpRequestHelper.class.getSimpleName();

	/**
	 * Selectors for the static block's switch; at run time only the value chosen by
	 * SERVER_DECISION matters.
	 */
	private static final int SERVER_NORMAL = 0;
	private static final int SERVER_TEST = 1;
	private static final int SERVER_GAMMA = 2;
	private static final int FOREIGN_SERVER_TEST = 3;
	/**
	 * This compile-time constant picks the environment. With SERVER_NORMAL the first case runs, so
	 * BASE_URL comes from the themespace.server system property or its built-in default; pointing
	 * it at another constant selects that case's fixed address instead.
	 */
	private static final int SERVER_DECISION = SERVER_NORMAL;
	static {
		switch (SERVER_DECISION) {
		case SERVER_NORMAL:
			// System.getProperty returns the given default when the property is unset, so BASE_URL
			// is non-null on this path.
			BASE_URL = System.getProperty("themespace.server", "http://theme-api.example/theme/");//正式环境
			break;

		// Fixed addresses for the other environments; they are reached only if SERVER_DECISION is
		// changed to the matching constant.
		case SERVER_TEST:
			BASE_URL = "http://203.0.113.5:21221/theme/";//测试环境
			break;

		case SERVER_GAMMA:
			BASE_URL = "http://203.0.113.6:21221/theme/";//伽马环境
			break;

		case FOREIGN_SERVER_TEST:
			BASE_URL = "http://foreign-test.example:21221/theme/";//国际服务端测试环境
			break;
		// Leaves BASE_URL null, in which case Java string concatenation in getRequestUrl would
		// produce URLs beginning with the text "null".
		default:
			break;
		}
	}

	/**
	 * Each REQUEST_ value is an index into URLS, so a constant and the URLS entry at that position
	 * must stay in step. Adding an endpoint means appending both, using the next number, 35.
	 */
	public static final int REQUEST_THEME_LIST = 0; // 主题列表
	public static final int REQUEST_THEME_DETAILS = 1; // 主题详情
	public static final int REQUEST_THEME_HOT = 2; // 热门主题
	public static final int REQUEST_WALLPAPER_LIST = 3; // 壁纸列表
	public static final int REQUEST_WALLPAPER_CATEGORY = 4; // 壁纸分类信息
	public static final int REQUEST_WALLPAPER_DETAILS = 5; // 壁纸详情
	public static final int REQUEST_LOCK_LIST = 6; // 锁屏推荐列表
	public static final int REQUEST_LOCK_DETAILS = 7; // 锁屏详情
	public static final int REQUEST_LOCK_HOT = 8; // 锁屏推荐列表(热门)
	public static final int REQUEST_PRODUCT_PRAISE = 9; // 产品某个产品的赞与踩
	public static final int REQUEST_TOPIC_PRAISE = 10; // 某个专题的赞与踩
	/**
	 * Index 11 is posted to by both getTopic and getPrefecture, which send different bodies.
	 */
	public static final int REQUEST_TOPIC = 11; // 专题
	public static final int REQUEST_TOPIC_CATEGORY = 12; // 专题分类信息
	public static final int REQUEST_INDIVIDUATION_PUSH = 13; // 个性化推送
	public static final int REQUEST_CHECK_UPGRADE = 14; // 检测升级
	public static final int REQUEST_FREE_WEATHER_LIST = 15; // 免费天气列表
	public static final int REQUEST_FREE_WEATHER_DETAIL = 16; // 免费天气详情
	public static final int REQUEST_SIMILARITY_THEME_LIST = 17; // 相似主题列表
	public static final int REQUEST_LABEL_HOT_LIST = 18; // 热门包含的tag列表
	public static final int REQUEST_LABEL_NEW_LIST = 19; // 新品, 最新
	public static final int REQUEST_ORDER = 20; // 下单
	public static final int REQUEST_ADVERTISEMENT = 21; // 广告
	public static final int REQUEST_FRESH_RANKING = 22; // 上架
	public static final int REQUEST_WEEK_RANKING = 23; // 周榜
	public static final int REQUEST_MONTH_RANKING = 24; // 月榜
	public static final int REQUEST_FONT_LIST = 25;    //字体列表
	public static final int REQUEST_FONT_DETAIL = 26;  //字体详情
	public static final int REQUEST_SEARCH_NOTICE = 27;   //搜索提示
	public static final int REQUEST_SEARCH_LIST = 28;    //搜索结果列表
	public static final int REQUEST_SEARCH_PREVIEW = 29;    //搜索预览列表
	/**
	 * Index 30 selects the get_search_discount.pb entry; used only by getDiscountArea.
	 */
	public static final int REQUESR_DISCOUNT_AREA = 30; //折扣商品
	public static final int REQUEST_DYNAMIC_WALLPAPER_LIST = 31; //动态壁纸列表
	public static final int REQUEST_DYNAMIC_WALLPAPER_DETAIL = 32; //动态壁纸详情
	/**
	 * Index 33 selects get_good_picture.pb, a different endpoint from REQUEST_WALLPAPER_LIST
	 * (index 3), although both carry the same wallpaper-list comment.
	 */
	public static final int REQUEST_INDEX_WALLPAPER_LIST = 33; // 壁纸列表
	/**
	 * The highest index in use; URLS must have an entry at position 34.
	 */
	public static final int REQUESR_SPLASH_SCREEN = 34; // 开机屏
	

	/**
	 * Endpoint file names are addressed by position, so getRequestUrl(REQUEST_FONT_LIST) reads
	 * index 25 and yields BASE_URL + "get_font_list.pb". The array holds 35 entries, 0 to 34, and
	 * any other index throws ArrayIndexOutOfBoundsException. It is public and mutable, so changing
	 * an entry changes the URL for every later request of that type.
	 */
	public static String[] URLS = new String[] { "get_theme_firstpage.pb",//主题列表 //0
			"get_theme_detail.pb",//主题详情                       //1
			"get_theme_hot.pb",//热门主题                         //2
			"get_picture_category.pb",//壁纸列表//3
			"get_category.pb",//壁纸分类信息                        //4
			"get_picture_detail.pb",//壁纸详情//5
			"get_screenlock_recommend.pb",//锁屏推荐列表    //6
			"get_screenlock_detail.pb",//锁屏详情 //7
			"get_screenlock_hot.pb",                         //锁屏推荐列表(热门)       //8
			"product_praise.pb",                             //产品某个产品的赞与踩      //9
			"topic_praise.pb",                               //某个专题的赞与踩        //10
			"get_topic.pb",// 专题 //11
			"get_topic_category.pb",                         //专题分类信息          //12
			"individuation_push.pb",                         //个性化推送          //13
			"check_upgrade.pb",                              //检测升级          //14
			"get_wallpaper_list.pb",//免费天气列表  //15
			"get_wallpaper_detail.pb",//免费天气详情 //16
			"get_similarity_theme_list.pb",                  //相似主题列表        //17
			"get_hot_theme_list_byTag.pb",                   //热门包含的tag列表 //18
			"get_new_theme_list_byTag.pb",                   //新品, 最新        //19
			"get_purchase_status_theme.pb",                  //下单                //20
			"recommend_advertisement.pb",                    //广告                //21
			"get_theme_fresh.pb",                            //上架                //22
			"get_week_ranking.pb",                           //周榜                //23
			"get_month_ranking.pb",                          //月榜                //24
			"get_font_list.pb",                              //字体列表           //25
			"get_font_detail.pb",                            //字体详情    		//26
			"get_search_tag_words.pb",                       //搜索提示   //27
			"get_search_list.pb",                            //搜索结果列表//28
			"get_search_suggest.pb",                         //搜索预览列表//29
			"get_search_discount.pb",                         //折扣商品列表 //30
			"get_live_wallpaper_list.pb",                    //动态壁纸列表   //31
			"get_live_wallpaper_detail.pb",                  //动态壁纸详情 //32
			"get_good_picture.pb", //壁纸列表   //33
			"get_splash_screen.pb", // 开机屏   //34
	};
	/** net connection of the latest request */
	private ServerClient client = null;
	/**
	 * Stored by the constructor and passed both to each ServerClient and to the RequestBodyHelper
	 * calls that take a context.
	 */
	private Context context;

	public HttpRequestHelper(Context context) {
		// Keeping the application context rather than the one passed in means a helper that lives
		// longer than an Activity does not keep that Activity in memory. A null argument throws
		// NullPointerException here.
		this.context = context.getApplicationContext();
	}

	/**
	 * Single point through which every URL reads BASE_URL. It is read at call time, so a changed
	 * BASE_URL applies to requests built afterwards.
	 */
	private String getBaseUrl() {
		return BASE_URL;
	}

	private String getRequestUrl(int type) {
		// For example, type 3 gives BASE_URL + "get_picture_category.pb"; no separator is added,
		// so BASE_URL must end with a slash, as all four static-block values do.
		return getBaseUrl() + URLS[type];
	}

	/**
	 * Comment endpoints are not in URLS, so their path is joined here directly, giving BASE_URL +
	 * "get_comments.pb".
	 */
	private String getCommentListUrl() {
		return getBaseUrl() + "get_comments.pb";
	}

	/**
	 * Builds the add-comment URL the same way, outside the REQUEST_ index scheme.
	 */
	private String addCommentUrl() {
		return getBaseUrl() + "add_comment.pb";
	}

	/**
	 * to get product list
	 */
	public void getThemeList(final int start, final int size,
			final int clearPreCache, ExcuteFinish callback) {
		// Pattern shared by every request method. The anonymous subclass captures the final
		// arguments, and since getRequestBody is not called here, the values it uses later are
		// exactly those given to this call. Assigning client before execute() keeps the field
		// pointing at the request just started.
		client = new ServerClient(context, getRequestUrl(REQUEST_THEME_LIST),
				callback) {

			@Override
			protected byte[] getRequestBody() {
				// The third argument, named clearPreCache here, fills the same slot that
				// getWallpaperList fills with categoryId.
				return RequestBodyHelper.requestProductList(start, size,
						clearPreCache);
			}

			@Override
			protected RecommendResponseProtocol.HomeRecommend onFinish(
					byte[] bytes) {
				// Home-page style lists are parsed as HomeRecommend, unlike the plain lists that
				// use analysisProductListResponse.
				return NetResultAnalyzer.analysisHomeRecommendResponse(bytes);
			}
		};
		client.execute();
	}

	public void getHotThemeList(final int start, final int size,
			ExcuteFinish callback) {
		client = new ServerClient(context, getRequestUrl(REQUEST_THEME_HOT),
				callback) {

			@Override
			protected byte[] getRequestBody() {
				// Hot lists pass the context, unlike requestProductList, which takes only the
				// paging values and a third int.
				return RequestBodyHelper.requestHotTheme(HttpRequestHelper.this.context, start, size);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * to get product detials
	 * 
	 * @param productId
	 * @param callback
	 */
	public void getThemeDetials(final long productId,
			final String userToken, final String deviceToken,
			final int fromPos, ExcuteFinish callback) {
		// Detail requests for themes, wallpapers, lock screens, free weather, fonts and dynamic
		// wallpapers all send the same requestProductDetails body and parse with
		// analysisDetailsResponse. Only the URL index differs: 1, 5, 7, 16, 26 and 32.
		client = new ServerClient(context, getRequestUrl(REQUEST_THEME_DETAILS),
				callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductDetails(HttpRequestHelper.this.context,
						productId, userToken, deviceToken, fromPos);
			}

			@Override
			protected ProductDetailResponseProtocol.ProductDetailResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisDetailsResponse(bytes);
			}

		};
		client.execute();
	}

	public void getThemeReferenceList(final long productId, final int start,
			final int size, ExcuteFinish callback) {
		// Similar themes for productId, paged by start and size, are parsed as HomeRecommend, the
		// same way as the home list.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_SIMILARITY_THEME_LIST), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestSimilarityList(HttpRequestHelper.this.context,
						productId, start, size);
			}

			@Override
			protected RecommendResponseProtocol.HomeRecommend onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisHomeRecommendResponse(bytes);
			}

		};
		client.execute();
	}

	public void getLabelHotList(final String labelCode,
			final long startProduct, final int page, final int labelSize,
			ExcuteFinish callback) {
		// getLabelHotList and getLabelNewList send an identical requestLabelList body, so the
		// server can tell them apart only by the URL, index 18 versus 19.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_LABEL_HOT_LIST), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestLabelList(HttpRequestHelper.this.context, labelCode,
						startProduct, page, labelSize);
			}

			@Override
			protected RecommendResponseProtocol.HomeRecommend onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisHomeRecommendResponse(bytes);
			}

		};
		client.execute();
	}

	public void getLabelNewList(final String labelCode, final long startProduct,
			final int page, final int labelSize, ExcuteFinish callback) {
		// Same body and parser as getLabelHotList; only the URL index, 19, differs.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_LABEL_NEW_LIST), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestLabelList(HttpRequestHelper.this.context, labelCode,
						startProduct, page, labelSize);
			}

			@Override
			protected RecommendResponseProtocol.HomeRecommend onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisHomeRecommendResponse(bytes);
			}

		};
		client.execute();
	}

	/**
	 * to get wallpaper category list
	 */
	public void getWallpaperCategory(ExcuteFinish callback) {
		// Takes no arguments: requestCategory builds a body without context or paging, and the
		// reply is parsed into a list of CategoryItem rather than a wrapper message.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_WALLPAPER_CATEGORY), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestCategory();
			}

			@Override
			protected List<CategoryResponseProtocol.CategoryItem> onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisCategoryResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * to get wallpaper list
	 */
	public void getWallpaperList(final int start, final int size,
			final int categoryId, ExcuteFinish callback) {
		// Shares requestProductList with the theme, lock, free weather, ranking and font lists;
		// categoryId goes into that body's third argument.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_WALLPAPER_LIST), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductList(start, size,
						categoryId);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}

	public void getIndexWallpaperList(final int start, final int size,
			ExcuteFinish callback) {
		// The third argument to requestProductList is fixed at 0, so the caller cannot choose a
		// category; getDynamicWallpaperList does the same.
		client = new ServerClient(context, getRequestUrl(REQUEST_INDEX_WALLPAPER_LIST),
				callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductList(start, size, 0);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * to get Wallpaper detials
	 * 
	 * @param productId
	 * @param callback
	 */
	public void getWallpaperDetials(final long productId,
			final String userToken, final String deviceToken,
			final int fromPos, ExcuteFinish callback) {
		client = new ServerClient(context,
				getRequestUrl(REQUEST_WALLPAPER_DETAILS), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductDetails(HttpRequestHelper.this.context,
						productId, userToken, deviceToken, fromPos);
			}

			@Override
			protected ProductDetailResponseProtocol.ProductDetailResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisDetailsResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * get lock screen list
	 * 
	 * @param start
	 * @param size
	 * @param categoryId
	 * @param callback
	 */
	public void getLockScreenList(final int start, final int size,
			final int categoryId, ExcuteFinish callback) {
		// Lock screen lists are parsed as HomeRecommend, while free weather and wallpaper lists
		// built from the same requestProductList body are parsed as ProductListResponse.
		client = new ServerClient(context, getRequestUrl(REQUEST_LOCK_LIST),
				callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper
						.requestProductList(start, size, categoryId);
			}

			@Override
			protected RecommendResponseProtocol.HomeRecommend onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisHomeRecommendResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * get Free Weather list
	 * 
	 * @param start
	 * @param size
	 * @param categoryId
	 * @param callback
	 */
	public void getFreeWeatherList(final int start, final int size,
			final int categoryId, ExcuteFinish callback) {
		// Index 15 with the plain product-list body; the reply is a ProductListResponse.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_FREE_WEATHER_LIST), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductList(start, size, categoryId);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * get Free Weather detials
	 * 
	 * @param productId
	 * @param callback
	 */
	public void getFreeWeatherDetials(final long productId,
			final String userToken, final String deviceToken,
			final int fromPos, ExcuteFinish callback) {
		client = new ServerClient(context,
				getRequestUrl(REQUEST_FREE_WEATHER_DETAIL), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductDetails(HttpRequestHelper.this.context,
						productId, userToken, deviceToken, fromPos);
			}

			@Override
			protected ProductDetailResponseProtocol.ProductDetailResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisDetailsResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * get lock screen list
	 * 
	 * @param start
	 * @param size
	 * @param callback
	 */
	public void getLockScreenHotList(final int start, final int size,
			ExcuteFinish callback) {
		// Uses requestHotLock with the context, mirroring getHotThemeList, but posts to
		// REQUEST_LOCK_HOT (index 8).
		client = new ServerClient(context, getRequestUrl(REQUEST_LOCK_HOT),
				callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestHotLock(HttpRequestHelper.this.context, start, size);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * get lock screen details
	 * 
	 * @param productId
	 * @param callback
	 */
	public void getLockScreenDetials(final long productId,
			final String userToken, final String deviceToken,
			final int fromPos, ExcuteFinish callback) {
		client = new ServerClient(context, getRequestUrl(REQUEST_LOCK_DETAILS),
				callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductDetails(HttpRequestHelper.this.context,
						productId, userToken, deviceToken, fromPos);
			}

			@Override
			protected ProductDetailResponseProtocol.ProductDetailResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisDetailsResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * 产品赞与踩请求
	 * 
	 * @param isAdd
	 * @param productId
	 * @param callback
	 */
	public void processProductPraise(final boolean isAdd,
			final long productId, ExcuteFinish callback) {
		// Product and topic votes share requestPraise and analysisPraiseResponse, with isAdd and
		// the id passed through unchanged. Only the URL, index 9 or 10, tells a product vote from
		// a topic vote.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_PRODUCT_PRAISE), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestPraise(HttpRequestHelper.this.context, isAdd,
						productId);
			}

			// Declared to return Object, so the callback gets whatever analysisPraiseResponse
			// yields with no narrower type.
			@Override
			protected Object onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisPraiseResponse(bytes);
			}

		};
		client.execute();
	}

	/**
	 * add\minus topic praise
	 * 
	 * @param isAdd
	 * @param topicId
	 * @param callback
	 */
	public void processTopicPraise(final boolean isAdd, final long topicId,
			ExcuteFinish callback) {
		client = new ServerClient(context,
				getRequestUrl(REQUEST_TOPIC_PRAISE), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestPraise(HttpRequestHelper.this.context, isAdd, topicId);
			}

			@Override
			protected Object onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisPraiseResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * to get comment list
	 * 
	 * @param commentId
	 * @param callback
	 */
	public void getCommentList(final long commentId, final int start,
			final int size, ExcuteFinish callback) {
		// Uses getCommentListUrl rather than URLS; commentId, start and size go into the body
		// together with the context.
		client = new ServerClient(context, getCommentListUrl(), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestCommentList(HttpRequestHelper.this.context, commentId,
						start, size);
			}

			@Override
			protected Object onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisCommentListResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * to add a comment
	 * 
	 * @param commentId
	 * @param callback
	 */
	public void addComment(final long commentId, final String contents,
			final String userToken, final String nickName,
			final String productVer, ExcuteFinish callback) {
		// The URL is fixed, and the contents, userToken, nickName and productVer values all travel
		// in the body built by requestComment.
		client = new ServerClient(context, addCommentUrl(), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestComment(HttpRequestHelper.this.context, commentId,
						contents, userToken, nickName, productVer);
			}

			@Override
			protected Object onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisAddCommentResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * to get topic
	 * 
	 * @param start
	 * @param size
	 * @param callback
	 */
	public void getTopic(final int start, final int size,
			final int categoryId, ExcuteFinish callback) {
		// getTopic and getPrefecture both post to REQUEST_TOPIC (index 11) but build different
		// bodies, requestTopic versus requestPrefectureList.
		client = new ServerClient(context, getRequestUrl(REQUEST_TOPIC),
				callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestTopic(HttpRequestHelper.this.context, start, size,
						categoryId);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * to get topic list
	 * 
	 * @param start
	 * @param size
	 * @param callback
	 */
	public void getTopicList(final int start, final int size,
			final int categoryId, ExcuteFinish callback) {
		// Uses REQUEST_TOPIC_CATEGORY, index 12, with a requestTopicList body; start, size and
		// categoryId are forwarded unchanged.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_TOPIC_CATEGORY), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestTopicList(HttpRequestHelper.this.context, start, size,
						categoryId);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(
					byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * get individuation push
	 * 
	 * @param callback
	 */
	public void getIndividuationPush(ExcuteFinish callback) {
		client = new ServerClient(context,
				getRequestUrl(REQUEST_INDIVIDUATION_PUSH), callback) {
			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestIndividuationPush(HttpRequestHelper.this.context);
			}

			@Override
			protected IndividuationPushResponseProtocol.IndividuationPushResponseList onFinish(
					byte[] bytes) {
				// The raw reply bytes are written to the push cache file before parsing is
				// attempted, so the file holds the payload as received whatever the parse step
				// then returns.
				PushFileUtil.writePushCacheFile(bytes);
				return NetResultAnalyzer
						.analysisIndividuationPushResponseList(bytes);
			}
		};
		client.execute();
	}

	/**
	 * 升级检测
	 * 
	 * @param list
	 * @param callback
	 */
	public void getUpdateProductList(final List<LocalProductInfo> list,
			ExcuteFinish callback) {
		client = new ServerClient(context,
				getRequestUrl(REQUEST_CHECK_UPGRADE), callback) {
			@Override
			protected byte[] getRequestBody() {
				// Sends the given local product list through requestCheckUpgrade; the reply comes
				// back as a ProductListResponse.
				return RequestBodyHelper.requestCheckUpgrade(HttpRequestHelper.this.context, list);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}

	/**
	 * 下单请求
	 * 
	 * @param userToken
	 * @param productId
	 * @param callback
	 */
	public void getOrderNumber(final long productId, final String userToken,
			ExcuteFinish callback) {
		// Order requests carry productId and userToken in the body and parse to a
		// PurchaseStatusResponse, matching the get_purchase_status_theme.pb path at index 20.
		client = new ServerClient(context, getRequestUrl(REQUEST_ORDER),
				callback) {
			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestOrder(HttpRequestHelper.this.context, productId,
						userToken);
			}

			@Override
			protected GetPurchaseStatusResponseProtocol.PurchaseStatusResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisOrderResponse(bytes);
			}
		};
		client.execute();
	}

	public void getAdList(ExcuteFinish callback) {
		// Needs only the context; the body comes from requestAd and the reply is parsed as
		// AdListResponse.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_ADVERTISEMENT), callback) {
			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestAd(HttpRequestHelper.this.context);
			}

			@Override
			protected AdResponseProtocol.AdListResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisAdResponse(bytes);
			}
		};
		client.execute();
	}

	public void getFreshRankingList(final int start, final int size,
			final int categoryId, final ExcuteFinish callback) {

		// The fresh, week and month ranking methods differ only in URL index (22, 23 and 24); body
		// and parsing match the plain product lists.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_FRESH_RANKING), callback) {
			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductList(start, size,
						categoryId);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}

	public void getWeekRankingList(final int start, final int size,
			final int categoryId, final ExcuteFinish callback) {
		client = new ServerClient(context,
				getRequestUrl(REQUEST_WEEK_RANKING), callback) {
			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductList(start, size,
						categoryId);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}

	public void getMonthRankingList(final int start, final int size,
			final int categoryId, final ExcuteFinish callback) {
		client = new ServerClient(context,
				getRequestUrl(REQUEST_MONTH_RANKING), callback) {
			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductList(start, size,
						categoryId);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}
	
	public void getFontList(final int start, final int size,
			final int categoryId, final ExcuteFinish callback) {
		
		// Index 25; the same body and parser as the ranking lists, with categoryId passed as the
		// third argument.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_FONT_LIST), callback) {
			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductList(start, size,
						categoryId);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}
	
	public void getFontDetail(final long productId,
			final String userToken, final String deviceToken,
			final int fromPos, ExcuteFinish callback) {
		// Index 26; font details reuse the shared detail body, so userToken, deviceToken and
		// fromPos are sent the same way as for theme details.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_FONT_DETAIL), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductDetails(HttpRequestHelper.this.context,
						productId, userToken, deviceToken, fromPos);
			}

			@Override
			protected ProductDetailResponseProtocol.ProductDetailResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisDetailsResponse(bytes);
			}
		};
		client.execute();
	}
	
	public void getSearchNotice(ExcuteFinish callback) {
		
		// Search hint words need no input: requestSearchNotice takes no context, and the reply is
		// parsed as WordsListResponse.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_SEARCH_NOTICE), callback) {
			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestSearchNotice();
			}

			@Override
			protected SearchResponseProtocol.WordsListResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisWordsListResponse(bytes);
			}
		};
		client.execute();
	}
	
    public void getSearchResult(final String keyWord, final int pageNum, final int searchType, final int fromPos, ExcuteFinish callback) {
		
		// keyWord, pageNum, searchType and fromPos are passed in that order to
		// requestSearchResultList; none of them goes into the URL, which is always index 28.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_SEARCH_LIST), callback) {
			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestSearchResultList(keyWord,pageNum, searchType, fromPos);
			}

			@Override
			protected SearchResponseProtocol.SearchResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisSearchListResponse(bytes);
			}
		};
		client.execute();
	}
    
	 public void getSearchPreview(final String keyword,
				ExcuteFinish callback) {
			// Sent per keyword for the preview list at index 29 and parsed to
			// SearchSuggestResponse. Each call replaces client, so rapid typing leaves the field
			// holding only the newest request.
			client = new ServerClient(context, getRequestUrl(REQUEST_SEARCH_PREVIEW),
					callback) {

				@Override
				protected byte[] getRequestBody() {
					return RequestBodyHelper.requestSearchPreviewList(keyword);
				}

				@Override
				protected SearchResponseProtocol.SearchSuggestResponse onFinish(byte[] bytes) {
					return NetResultAnalyzer.analysisSearchPreviewListResponse(bytes);
				}

			};
			client.execute();
		}
	public void getPrefecture(final int id,final int start,
				final int size, ExcuteFinish callback) {
			// Reuses the REQUEST_TOPIC URL (index 11) that getTopic posts to, but id, start and
			// size go into a requestPrefectureList body instead.
			client = new ServerClient(context,
					getRequestUrl(REQUEST_TOPIC), callback) {

				@Override
				protected byte[] getRequestBody() {
					return RequestBodyHelper.requestPrefectureList(id,start,size);
				}

				@Override
				protected ProductListResponseProtocol.ProductListResponse onFinish(byte[] bytes) {
					return NetResultAnalyzer
							.analysisProductListResponse(bytes);
				}

			};
			client.execute();
		}
   
	
	public void getDiscountArea(final int start,
			final int size, ExcuteFinish callback) {
		// Index 30 of URLS; only start and size go into the requestDiscountArea body, with no
		// context.
		client = new ServerClient(context,
				getRequestUrl(REQUESR_DISCOUNT_AREA), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestDiscountArea(start,size);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer
						.analysisProductListResponse(bytes);
			}

		};
		client.execute();
	}
	
	
	
	public void getDynamicWallpaperList(final int start,
			final int size,ExcuteFinish callback) {
		// Index 31, with 0 fixed as the third requestProductList argument, as in
		// getIndexWallpaperList.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_DYNAMIC_WALLPAPER_LIST), callback) {
			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper
						.requestProductList(start, size,0);
			}

			@Override
			protected ProductListResponseProtocol.ProductListResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer
						.analysisProductListResponse(bytes);
			}
		};
		client.execute();
	}
	
	public void getDynamicWallpaperDetail(final long productId,
			final String userToken, final String deviceToken,
			final int fromPos, ExcuteFinish callback) {
		// Index 32; the shared detail body and analysisDetailsResponse are used, as for the other
		// product types.
		client = new ServerClient(context,
				getRequestUrl(REQUEST_DYNAMIC_WALLPAPER_DETAIL), callback) {

			@Override
			protected byte[] getRequestBody() {
				return RequestBodyHelper.requestProductDetails(HttpRequestHelper.this.context,
						productId, userToken, deviceToken, fromPos);
			}

			@Override
			protected ProductDetailResponseProtocol.ProductDetailResponse onFinish(byte[] bytes) {
				return NetResultAnalyzer.analysisDetailsResponse(bytes);
			}
		};
		client.execute();
	}
	
	public void getSplashScreen(ExcuteFinish callback) {
		// Splash-screen data needs only the context, and the reply is parsed as
		// SplashScreenResponse.
		client = new ServerClient(context,
                getRequestUrl(REQUESR_SPLASH_SCREEN), callback) {
            @Override
            protected byte[] getRequestBody() {
            	return RequestBodyHelper.requestSplashScreen(HttpRequestHelper.this.context);
            }
            @Override
            protected SplashScreenResponseProtocol.SplashScreenResponse onFinish(byte[] bytes) {
            	return NetResultAnalyzer.analysisSplashScreenResponse(bytes);
            }
		};
		client.execute();
	}
}
