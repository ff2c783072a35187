/*
 * Static decoders that turn raw response bytes into generated protobuf messages, one method per
 * response type. Each method calls that type's parseFrom and returns the message. When the bytes
 * are malformed, the InvalidProtocolBufferException is caught and printed and null is returned, so
 * every caller has to check for null. The product list decoder also writes the shared
 * ThemeApp.FsUrl field. The detail decoder is the only one that screens out null or empty input
 * before parsing.
 */
package com.nearme.themespace.net;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.protocol.CommentProtocol;
import com.nearme.themespace.protocol.response.AdResponseProtocol;
import com.nearme.themespace.protocol.response.CategoryResponseProtocol;
import com.nearme.themespace.protocol.response.GetPurchaseStatusResponseProtocol;
import com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol;
import com.nearme.themespace.protocol.response.OperationResponseProtocol;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.protocol.response.RecommendResponseProtocol;
import com.nearme.themespace.protocol.response.SearchResponseProtocol;
import com.nearme.themespace.protocol.response.SplashScreenResponseProtocol;
import com.nearme.themespace.util.StringUtils;

import java.util.List;

public class NetResultAnalyzer {

    /**
     * @Description 解析HomeRecommend
     */
    public static RecommendResponseProtocol.HomeRecommend analysisHomeRecommendResponse(byte[] result){
        RecommendResponseProtocol.HomeRecommend response = null;
        try {
            response = RecommendResponseProtocol.HomeRecommend.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * @Description 解析ProductListResponse
     */
    public static ProductListResponseProtocol.ProductListResponse analysisProductListResponse(byte[] result){
        ProductListResponseProtocol.ProductListResponse response = null;
        try {
            response = ProductListResponseProtocol.ProductListResponse.parseFrom(result);
            // ThemeApp.FsUrl is written only while it is unset or empty, so the first response
            // with a non-empty value wins and later lists never overwrite it. If that first
            // response carries an empty value, the field stays empty and the next list response
            // gets another chance.
            if (StringUtils.isNullOrEmpty(ThemeApp.FsUrl)) {
                ThemeApp.FsUrl = response.getFsUrl();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * @Description 解析ProductDetailResponse
     */
    public static ProductDetailResponseProtocol.ProductDetailResponse analysisDetailsResponse(byte[] result){
        ProductDetailResponseProtocol.ProductDetailResponse response = null;
        try {
            // Null or zero-length input returns null without calling the parser.
            if (result != null && result.length != 0) {
                response = ProductDetailResponseProtocol.ProductDetailResponse.parseFrom(result);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
    /**
     * @Description 解析CategoryResponse
     */
    public static List<CategoryResponseProtocol.CategoryItem> analysisCategoryResponse(byte[] result) {
        List<CategoryResponseProtocol.CategoryItem> list = null;
        try {
            list = CategoryResponseProtocol.CategoryListResponse.parseFrom(result).getCategoryList();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Whatever the method name suggests, this parses a generic OperationResponse; returns null
     * when the bytes cannot be parsed.
     */
    public static OperationResponseProtocol.OperationResponse analysisPraiseResponse(byte[] result) {
        OperationResponseProtocol.OperationResponse response = null;
        try {
            response = OperationResponseProtocol.OperationResponse.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * Decodes a CommentList message; returns null on malformed bytes.
     */
    public static CommentProtocol.CommentList analysisCommentListResponse(byte[] result) {
        CommentProtocol.CommentList response = null;
        try {
            response = CommentProtocol.CommentList.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * Decodes a CommentResponse message; returns null on malformed bytes.
     */
    public static CommentProtocol.CommentResponse analysisAddCommentResponse(byte[] result) {
        CommentProtocol.CommentResponse response = null;
        try {
            response = CommentProtocol.CommentResponse.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * Decodes the list of individuation push entries; returns null when the bytes cannot be
     * parsed.
     */
    public static IndividuationPushResponseProtocol.IndividuationPushResponseList analysisIndividuationPushResponseList(byte[] result) {
        IndividuationPushResponseProtocol.IndividuationPushResponseList response = null;
        try {
            response = IndividuationPushResponseProtocol.IndividuationPushResponseList.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
    /**
     * @Description 解析PurchaseStatusResponse
     */
    public static GetPurchaseStatusResponseProtocol.PurchaseStatusResponse analysisOrderResponse(byte[] result) {
        GetPurchaseStatusResponseProtocol.PurchaseStatusResponse response = null;
        try {
            response = GetPurchaseStatusResponseProtocol.PurchaseStatusResponse.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
    /**
     * @Description 解析AdListResponse
     */
    public static AdResponseProtocol.AdListResponse analysisAdResponse(byte[] result){
        AdResponseProtocol.AdListResponse response = null;
        try {
            response = AdResponseProtocol.AdListResponse.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Decodes a search WordsListResponse; returns null when parsing fails.
     */
    public static SearchResponseProtocol.WordsListResponse analysisWordsListResponse(byte[] result) {
        SearchResponseProtocol.WordsListResponse response = null;
        try {
            response = SearchResponseProtocol.WordsListResponse.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * Decodes full search results; returns null when parsing fails.
     */
    public static SearchResponseProtocol.SearchResponse analysisSearchListResponse(byte[] result) {
        SearchResponseProtocol.SearchResponse response = null;
        try {
            response = SearchResponseProtocol.SearchResponse.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * Decodes a SearchSuggestResponse; returns null when parsing fails.
     */
    public static SearchResponseProtocol.SearchSuggestResponse analysisSearchPreviewListResponse(byte[] result)
    {
        SearchResponseProtocol.SearchSuggestResponse response = null;
        try {
            response = SearchResponseProtocol.SearchSuggestResponse.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
    /**
     * 解析闪屏协议
     */
    public static SplashScreenResponseProtocol.SplashScreenResponse analysisSplashScreenResponse(byte[] result) {
    	SplashScreenResponseProtocol.SplashScreenResponse response = null;
        try {
        	response = SplashScreenResponseProtocol.SplashScreenResponse.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return response;
    }
}
