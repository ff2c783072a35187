/*
 * Carries a recharge request between Android components as a Parcelable: user id, partner id,
 * channel id, source, token secret and amount. Each constructor that takes arguments reads the
 * partner id from AppInfo.PARTNER_ID and replaces an empty channel id with "-1", as setChannelId
 * does. writeToParcel and the Parcel constructor move the six fields in one fixed order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.nearme.wappay;

import android.os.Parcel;
import android.os.Parcelable;

import com.nearme.wappay.util.StringUtil;

/**
 *描述：优惠购买（充值）请求
 *
 */
public class RechargeRequestModel implements Parcelable {

    private String userId;// 用户id
    private String partnerId;// 商家id
    /**
     * Starts as an empty string, so the three-argument constructor, which never sets it, still
     * writes a value. payAmount below starts empty the same way.
     */
    private String tokenSecret = "";// 用户密钥
    private String channelId;// 渠道id
    private String source;// 来源
    private String payAmount = "";// 充值金额


    /**
     * 创建构造一个RechargeRequestModel对象
     */
    public RechargeRequestModel() {
        // Only the partner id is set here. userId, channelId and source stay null, and channelId
        // does not get the "-1" default the other constructors apply.
        partnerId = AppInfo.PARTNER_ID;// 设置商户id

    }

    /**
     * 创建构造一个RechargeRequestModel对象
     *
     * @param userId
     *            用户id
     * @param channelId
     *            渠道id
     * @param source
     *            来源
     */
    public RechargeRequestModel(String userId, String channelId, String source) {
        this.userId = userId;// 设置用户id
        this.partnerId = AppInfo.PARTNER_ID;// 设置商户id
        // When StringUtil.isNotEmpty rejects the channel id, "-1" is stored instead, so passing ""
        // yields "-1".
        if (StringUtil.isNotEmpty(channelId)) {// 如果渠道id不为空
            this.channelId = channelId;// 设置渠道id
        } else {
            this.channelId = "-1";// 设置渠道id
        }
        this.source = source;// 来源
    }

    /**
     * 创建构造一个RechargeRequestModel对象
     *
     * @param userId
     *            用户id
     * @param userTokenSecret
     *            用户密钥
     * @param channelId
     *            渠道id
     * @param source
     *            来源
     */
    public RechargeRequestModel(String userId, String userTokenSecret, String channelId, String source) {
        this.userId = userId;// 设置用户id
        this.partnerId = AppInfo.PARTNER_ID;// 设置商户id
        if (StringUtil.isNotEmpty(channelId)) {// 如果渠道id不为空
            this.channelId = channelId;// 设置渠道id
        } else {
            this.channelId = "-1";// 设置渠道id
        }
        this.source = source;// 来源
        // Goes through setTokenSecret, which stores the value as given, so a null argument
        // replaces the empty default with null.
        this.setTokenSecret(userTokenSecret);//设置用户密钥
    }

    /**
     * Same as the four-argument constructor, plus the recharge amount, which is stored as a string
     * without parsing.
     */
    public RechargeRequestModel(String userId, String userTokenSecret, String payAmount, String channelId, String source) {
        this.userId = userId;// 设置用户id
        this.partnerId = AppInfo.PARTNER_ID;// 设置商户id
        if (StringUtil.isNotEmpty(channelId)) {// 如果渠道id不为空
            this.channelId = channelId;// 设置渠道id
        } else {
            this.channelId = "-1";// 设置渠道id
        }
        this.source = source;// 来源
        this.setTokenSecret(userTokenSecret);//设置用户密钥
        this.setPayAmount(payAmount);//设置充值金额
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户id
     *
     * @param userId
     *            用户id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取partnerId id
     *
     * @return 商家id
     */
    public String getPartnerId() {
        // Returns AppInfo.PARTNER_ID directly rather than the partnerId field, so a partner id
        // read from a Parcel is not what this getter reports.
        return AppInfo.PARTNER_ID;
    }

    /**
     * 获取渠道id
     *
     * @return 渠道id
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 设置渠道id
     *
     * @param channelId
     *            渠道id
     */
    public void setChannelId(String channelId) {
        if (StringUtil.isNotEmpty(channelId)) {
            this.channelId = channelId;
        } else {
            this.channelId = "-1";
        }

    }

    /**
     * 获取来源
     *
     * @return 来源
     */
    public String getSource() {
        return source;
    }

    /**
     * 设置来源
     *
     * @param source
     *            来源
     */
    public void setSource(String source) {
        this.source = source;
    }

    public static Parcelable.Creator<RechargeRequestModel> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * 创造对象
     */
    public static final Parcelable.Creator<RechargeRequestModel> CREATOR = new Parcelable.Creator<RechargeRequestModel>() {

        @Override
        public RechargeRequestModel createFromParcel(Parcel source) {
            return new RechargeRequestModel(source);
        }

        @Override
        public RechargeRequestModel[] newArray(int size) {
            return new RechargeRequestModel[size];
        }

    };

    /**
     * 根据序列对象创建一个优惠购买（充值）请求对象
     *
     * @param parcel
     *            序列对象
     */
    public RechargeRequestModel(Parcel parcel) {
        // Reads must follow the exact order of writeToParcel: userId, partnerId, channelId,
        // source, tokenSecret, payAmount. Reordering either side shifts every later field into the
        // wrong variable.
        userId = parcel.readString();
        partnerId = parcel.readString();
        channelId = parcel.readString();
        source = parcel.readString();
        this.tokenSecret = parcel.readString();
        this.payAmount = parcel.readString();
    }

    /**
     * 描述：写到包裹.
     *
     * @param dest
     *            the dest
     * @param flags
     *            the flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 参数写入包裹
        dest.writeString(userId);
        dest.writeString(partnerId);
        dest.writeString(channelId);
        dest.writeString(source);
        dest.writeString(this.tokenSecret);
        // Adding a field means appending it here and reading it at the same position in the Parcel
        // constructor.
        dest.writeString(this.payAmount);
    }

    /**
     * 描述：获取用户密钥
     */
    public String getTokenSecret() {
        return tokenSecret;
    }

    /**
     * 描述：设置用户密钥
     * @param tokenSecret 用户密钥
     */
    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
