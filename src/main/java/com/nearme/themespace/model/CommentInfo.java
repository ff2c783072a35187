package com.nearme.themespace.model;

/**
 * One comment as the comment list shows it.
 */
public class CommentInfo {
    private String userName;
    private String content;
    private long createTime;
    private String imei;
    private String mobleName;
    private String replyContent;
    /*是否置顶*/
    private boolean top;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMobleName() {
        return mobleName;
    }

    public void setMobleName(String mobleName) {
        this.mobleName = mobleName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
