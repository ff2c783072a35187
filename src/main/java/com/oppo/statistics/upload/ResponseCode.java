/*
 * Codes found in the code field of server replies; ResponseParser.isSuccess treats only CODE_1001
 * as success.
 */
package com.oppo.statistics.upload;

public class ResponseCode {

    public final static int CODE_1001 = 1001;           //标识上传成功
    public final static int CODE_2001 = 2001;
    public final static int CODE_3001 = 3001;
    public final static int CODE_4001 = 4001;
    public final static int CODE_5001 = 5001;
    public final static int CODE_6001 = 6001;
    public final static int CODE_7001 = 7001;
    public final static int CODE_8001 = 8001;
    public final static int CODE_9001 = 9001;
    public final static int CODE_10001 = 10001;
    public final static int CODE_11001 = 11001;
    public final static int CODE_12001 = 12001;
    public final static int CODE_13001 = 13001;
    public final static int CODE_99001 = 99001;
    
    /**
     * A config check reply with this code takes the download path in updateServerConfig; any other
     * code falls back to the isSuccess test.
     */
    public final static int CODE_CONFIG_UPDATE = 1002;  //标识请求配置项更新

}
