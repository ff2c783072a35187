/*
 * Static helpers that each fill one protocol-buffer builder and serialize it with toByteArray,
 * producing the bytes of a single request body. The helpers share no state. Device fields are read
 * on every call: the model from SystemInfoHelper or Build.MODEL, the IMEI, and the OS version from
 * Constants. Most list requests share ListProductItem and differ only in which paging, id, tag and
 * source fields they set. Fields a helper does not set are left at the builder's defaults.
 */
package com.nearme.themespace.net;

import android.content.Context;

import com.nearme.themespace.Constants;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.protocol.CommentProtocol.CommentItem;
import com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem;
import com.nearme.themespace.protocol.request.CategoryRequestProtocol.CategoryRequest;
import com.nearme.themespace.protocol.request.GetPurchaseStatusProtocol.GetPurchaseStatusRequest;
import com.nearme.themespace.protocol.request.IndividuationPushRequestProtocol;
import com.nearme.themespace.protocol.request.OperationRequestProtocol.OperationRequest;
import com.nearme.themespace.protocol.request.ProductDetailRequestProtocol.ProductDetailRequest;
import com.nearme.themespace.protocol.request.ProductListRequestProtocol.ListProductItem;
import com.nearme.themespace.protocol.request.SearchRequestProtocol.SearchListRequest;
import com.nearme.themespace.protocol.request.SplashScreenRequestProtocol.SplashScreenPushRequest;
import com.nearme.themespace.protocol.response.CheckUpgradeProtocol.CheckUpgradeRequest;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder;
import com.nearme.themespace.unlock.Util;
import com.nearme.themespace.util.PhoneParamsUtils;
import com.nearme.themespace.util.SystemInfoHelper;
import com.oppo.service.account.AccountAgent;

import java.io.File;
import java.util.List;

public class RequestBodyHelper {

    /**
     * Asks for the token from provider "10" only when AccountAgent reports a login. Both the
     * logged-out case and a null token give the empty string, so callers never receive null.
     */
    public static String getUserTokenIfLogin(Context cxt) {
        boolean isLogined = AccountAgent.isLogin(cxt);
        String user_token = "";
        if (isLogined) {
            user_token = AccountAgent.getTokenByProvider(cxt, "10");
            if (user_token == null) {
                user_token = "";
            }
        }
        return user_token;
    }

    /**
     * 个性推荐请求
     */
    public static byte[] requestIndividuationPush(Context con) {
        // Unlike the list requests, this body carries no paging. It uses Build.MODEL directly
        // rather than SystemInfoHelper.getModel.
        IndividuationPushRequestProtocol.IndividuationPushRequest.Builder builder = IndividuationPushRequestProtocol.IndividuationPushRequest
                .newBuilder();
        builder.setOs(Constants.OSVersion);
        builder.setImei(SystemInfoHelper.getImei(con));
        builder.setMobileName(android.os.Build.MODEL);
        return builder.build().toByteArray();
    }

    /**
     * 获取专题列表请求
     * 
     * @param con
     * @param start
     * @param size
     * @param type
     * @return
     */
    public static byte[] requestTopicList(Context con, int start, int size, int type) {
        // The type argument is sent in extId. No mobile model is set here, unlike requestTopic,
        // which fills the same fields plus the model.
        ListProductItem.Builder builder = ListProductItem.newBuilder();
        builder.setStart(start);
        builder.setSize(size);
        builder.setOs(Constants.OSVersion);
        builder.setExtId(type);
        return builder.build().toByteArray();
    }

    /**
     * 专题详情
     * 
     * @param start
     * @param size
     * @param uniqueID
     * @return
     */
    public static byte[] requestTopic(Context con, int start, int size, int uniqueID) {
        // uniqueID is sent in extId, so the server tells topics apart by that field and start/size
        // page within the topic.
        ListProductItem.Builder builder = ListProductItem.newBuilder();
        builder.setExtId(uniqueID);
        builder.setStart(start);
        builder.setSize(size);
        builder.setMobile(SystemInfoHelper.getModel());
        builder.setOs(Constants.OSVersion);

        return builder.build().toByteArray();
    }

    /**
     * 请求热门锁屏
     * 
     * @param start
     * @param size
     * @return
     */
    public static byte[] requestHotLock(Context con, int start, int size) {
        // The body is field-for-field the same as requestHotTheme's, so nothing in the bytes tells
        // the two requests apart.
        ListProductItem.Builder builder = ListProductItem.newBuilder();
        builder.setStart(start);
        builder.setSize(size);
        builder.setMobile(SystemInfoHelper.getModel());
        builder.setOs(Constants.OSVersion);
        return builder.build().toByteArray();
    }

    /**
     * 请求热门主题
     * 
     * @param start
     * @param size
     * @return
     */
    public static byte[] requestHotTheme(Context con, int start, int size) {
        ListProductItem.Builder builder = ListProductItem.newBuilder();
        builder.setStart(start);
        builder.setSize(size);
        builder.setMobile(SystemInfoHelper.getModel());
        builder.setOs(Constants.OSVersion);
        return builder.build().toByteArray();
    }

    /**
     * 更多列表
     * 
     * @param start
     * @param size
     * @param uniqueId
     * @return
     */
    public static byte[] requestProductList(int start, int size, int uniqueId) {
        // Needs no Context because the model and OS version come from static sources.
        ListProductItem.Builder builder = ListProductItem.newBuilder();
        builder.setMobile(SystemInfoHelper.getModel());
        builder.setExtId(uniqueId);
        builder.setStart(start);
        builder.setSize(size);
        builder.setOs(Constants.OSVersion);
        return builder.build().toByteArray();
    }

    /**
     * 相似列表
     * 
     * @param productId
     * @param start
     * @param size
     * @return
     */
    public static byte[] requestSimilarityList(Context con, long productId, int start, int size) {
        // The product whose similar items are wanted goes into masterId. The con argument is not
        // used.
        ListProductItem.Builder builder = ListProductItem.newBuilder();
        builder.setMobile(SystemInfoHelper.getModel());
        builder.setStart(start);
        builder.setSize(size);
        builder.setOs(Constants.OSVersion);
        builder.setMasterId(productId);
        return builder.build().toByteArray();
    }

    /**
     * 标签列表
     * 
     * @param con
     * @param name
     * @param start
     * @param size
     * @return
     */
    public static byte[] requestLabelList(Context con, String name, long productId, int start,
            int size) {
        // Sends both the tag name and the owning product's masterId alongside the paging fields.
        ListProductItem.Builder builder = ListProductItem.newBuilder();
        builder.setMobile(SystemInfoHelper.getModel());
        builder.setStart(start);
        builder.setSize(size);
        builder.setOs(Constants.OSVersion);
        builder.setTagName(name);
        builder.setMasterId(productId);
        return builder.build().toByteArray();
    }

    /**
     * 产品详情列表
     * 
     * @param con
     * @param productId
     * @return
     */
    public static byte[] requestProductDetails(Context con, long productId, String userToken,
            String sourceCode, int position) {
        ProductDetailRequest.Builder builder = ProductDetailRequest.newBuilder();
        builder.setUserToken(getUserTokenIfLogin(con));
        builder.setMobile(SystemInfoHelper.getModel());
        builder.setImei(SystemInfoHelper.getImei(con));
        builder.setMasterId(productId);
        // Only set when non-null, because protocol-buffer setters throw on a null String.
        if (sourceCode != null) {
            builder.setSourceCode(sourceCode);
        }
        builder.setPosition(position);
        // Setting the token a second time replaces the value taken from getUserTokenIfLogin above,
        // so the request carries the caller's userToken.
        builder.setUserToken(userToken);
        return builder.build().toByteArray();
    }

    /**
     * 获取分类列表
     * 
     * @return
     */
    public static byte[] requestCategory() {
        CategoryRequest.Builder catBuilder = CategoryRequest.newBuilder();
        // The category id is a fixed constant, so every call produces identical bytes.
        catBuilder.setId(12);
        return catBuilder.build().toByteArray();
    }

    /**
     * 点赞 action, 1 点赞，-1取消点赞
     * 
     * @param con
     * @param praise
     * @param masterId
     * @return
     */
    public static byte[] requestPraise(Context con, boolean praise, long masterId) {
        OperationRequest.Builder opBuilder = OperationRequest.newBuilder();
        opBuilder.setUserToken(getUserTokenIfLogin(con));
        opBuilder.setMobile(SystemInfoHelper.getModel());
        opBuilder.setImei(SystemInfoHelper.getImei(con));
        // Maps the boolean onto the server's action code: true gives 1 (praise) and false gives -1
        // (cancel).
        if (praise) {
            opBuilder.setAction(1);
        } else {
            opBuilder.setAction(-1);
        }
        opBuilder.setMasterId(masterId);
        return opBuilder.build().toByteArray();
    }

    /**
     * 评论列表
     * 
     * @param con
     * @param productId
     * @param start
     * @param size
     * @return
     */
    public static byte[] requestCommentList(Context con, long productId, int start, int size) {
        ListCategoryProductItem.Builder builder = ListCategoryProductItem.newBuilder();
        // The product is sent as relateId with a fixed source of 1. The Context argument is
        // unused.
        builder.setRelateId(productId);
        builder.setStart(start);
        builder.setSize(size);
        builder.setSource(1);
        return builder.build().toByteArray();
    }

    /**
     * 评论
     * 
     * @param con
     * @param productId
     * @param contents
     * @param userToken
     * @param userNickName
     * @param version
     * @return
     */
    public static byte[] requestComment(Context con, long productId, String contents,
            String userToken, String userNickName, String version) {
        CommentItem.Builder builder = CommentItem.newBuilder();
        builder.setUserToken(userToken);
        builder.setUserNickName(userNickName);
        builder.setMobileName(SystemInfoHelper.getModel());
        builder.setImei(SystemInfoHelper.getImei(con));
        builder.setProductId(productId);
        builder.setVersion(version);
        // The grade is always 5.0 and isMobile is always 0, whatever the caller passes.
        builder.setUserGrade(5.0);
        builder.setIsMobile(0);
        builder.setWord(contents);
        return builder.build().toByteArray();
    }

    /**
     * Builds an upgrade-check body listing installed products. A null list gives a body with no
     * products. Packages that Util.isSystemLock reports as system locks are skipped. Null entries
     * and entries without localThemePath pass the skip check but add nothing at the path test.
     * Each remaining entry sends its version code, its package name only when it is non-blank, and
     * a needPatch flag.
     */
    public static byte[] requestCheckUpgrade(Context context, List<LocalProductInfo> productInfos) {
        CheckUpgradeRequest.Builder builder = CheckUpgradeRequest.newBuilder();
        builder.setImei(SystemInfoHelper.getImei(context));
        builder.setOs(Constants.OSVersion);
        builder.setScreenSize(PhoneParamsUtils.getScreenParams());
        // The user id is always sent as -1 in this request.
        builder.setUserId(-1);
        if (productInfos != null) {
            for (int i = 0; i < productInfos.size(); i++) {
                LocalProductInfo info = productInfos.get(i);
                if (info != null && Util.isSystemLock(info.packageName)) {
                    continue;
                }
                Builder build = PublishProductItem.newBuilder();
                if (info != null && info.localThemePath != null) {
                    if (info.packageName != null && !info.packageName.trim().equals("")) {
                        build.setPackageName(info.packageName);
                    }
                    build.setApkVers(info.versionCode);

                    File file = new File(info.localThemePath);
                    // needPatch is 1 only when the theme file still exists and its modification
                    // time equals the stored timestamp. For example, a timestamp of 1000 with a
                    // file modified at 1000 gives 1, while a deleted file or one modified at 2000
                    // gives 0.
                    if (file.exists() && (file.lastModified() == info.timestamp)) {
                        build.setNeedPatch(1);
                    } else {
                        build.setNeedPatch(0);
                    }
                    builder.addProductList(build.build());
                }
            }
        }
        return builder.build().toByteArray();
    }

    /**
     * The ouc argument is what gets sent as the user token.
     */
    public static byte[] requestOrder(Context context, long productId, String ouc) {
        GetPurchaseStatusRequest.Builder builder = GetPurchaseStatusRequest.newBuilder();
        builder.setImei(SystemInfoHelper.getImei(context));
        builder.setProductId(productId);
        builder.setUserToken(ouc);
        builder.setMobile(SystemInfoHelper.getModel());
        return builder.build().toByteArray();
    }

    public static byte[] requestAd(Context context) {
        ListProductItem.Builder builder = ListProductItem.newBuilder();
        // Always asks for the first page of 8 items. The Context argument is unused.
        builder.setSize(8);
        builder.setStart(0);
        builder.setMobile(SystemInfoHelper.getModel());
        builder.setOs(Constants.OSVersion);
        return builder.build().toByteArray();
    }

    /**
     * 获取搜索提示
     * 
     * @return
     */
    public static byte[] requestSearchNotice() {
        SearchListRequest.Builder builder = SearchListRequest.newBuilder();
        builder.setOs(Constants.OSVersion);
        builder.setMobile(SystemInfoHelper.getModel());
        return builder.build().toByteArray();
    }

    /**
     * The filter value is carried in the position field.
     */
    public static byte[] requestSearchResultList(String keyword, int start, int size, int filter) {
        SearchListRequest.Builder builder = SearchListRequest.newBuilder();
        builder.setOs(Constants.OSVersion);
        builder.setKeyword(keyword);
        builder.setStart(start);
        builder.setSize(size);
        builder.setPosition(filter);
        builder.setMobile(SystemInfoHelper.getModel());
        return builder.build().toByteArray();
    }

    public static byte[] requestSearchPreviewList(String keyword) {
        SearchListRequest.Builder builder = SearchListRequest.newBuilder();
        builder.setOs(Constants.OSVersion);
        builder.setKeyword(keyword);
        // Requests up to 100 results. start is not set, so it keeps the builder default.
        builder.setSize(100);
        builder.setMobile(SystemInfoHelper.getModel());
        return builder.build().toByteArray();
    }

    public static byte[] requestPrefectureList(int topicId, int start, int size) {
        ListProductItem.Builder builder = ListProductItem.newBuilder();
        builder.setExtId(topicId);
        builder.setStart(start);
        builder.setSize(size);
        builder.setMobile(SystemInfoHelper.getModel());
        builder.setOs(Constants.OSVersion);
        // Same as requestTopic apart from the added source of 1, with topicId sent in extId.
        builder.setSource(1);
        return builder.build().toByteArray();
    }

    public static byte[] requestDiscountArea(int start, int size) {
        // Reuses SearchListRequest with paging but no keyword.
        SearchListRequest.Builder builder = SearchListRequest.newBuilder();
        builder.setOs(Constants.OSVersion);
        builder.setStart(start);
        builder.setSize(size);
        builder.setMobile(SystemInfoHelper.getModel());
        return builder.build().toByteArray();
    }

    /**
     * Carries the same device fields as requestIndividuationPush, in a splash-screen message.
     */
    public static byte[] requestSplashScreen(Context context) {
        SplashScreenPushRequest.Builder builder = SplashScreenPushRequest.newBuilder();
        builder.setOs(Constants.OSVersion);
        builder.setMobileName(android.os.Build.MODEL);
        builder.setImei(SystemInfoHelper.getImei(context));
        return builder.build().toByteArray();
    }

}
