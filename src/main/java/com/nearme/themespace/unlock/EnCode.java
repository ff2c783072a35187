/*
 * Turns a text into a scrambled hex string keyed by pubKey and key, and can also read the phone's
 * device ID. The public encode sends the UTF-8 bytes through the private byte encode. That step
 * derives a lock value and a swap stride from the keys, splits each byte into a pair and shuffles
 * positions with the replaceByte overloads. The bytes are then written as hex with a length
 * prefix, shuffled again with a time-seeded digit, and that digit is put in front. Which
 * replaceByte overload runs depends on whether the second argument is a byte or an int, so casts
 * at call sites matter.
 */
package com.nearme.themespace.unlock;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.Random;

public class EnCode {
    /**
     * 获取到IMEI 或者 DeviceID
     */
    public String getIMEI(Context context) {
        String IMSI = "";
        try {

            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Any exception here, such as a refused permission, is caught and leaves the empty
            // string as the result.
            IMSI = tm.getDeviceId();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return IMSI;
    }

    /**
     * 16位字符替换
     */
    private char[] replaceByte(char[] data, byte j) {
        int i;
        int len = data.length;
        // Swaps mirror pairs i and len-1-i for i = 0, j, 2j… while i + j < len/2; e.g. len 10, j 2
        // swaps 0↔9 and 2↔7, then stops at i 4. A j of 0 or exactly len/2 returns the array
        // untouched.
        int m = len >> 1;
        if (m == j || j == 0)
            return data;
        for (i = 0; ((int) i + j) < m; i += j) {
            char tp = data[i];
            int ep = len - i - 1;
            data[i] = data[ep];
            data[ep] = tp;
        }
        return data;
    }

    /**
     * byte 替换
     */
    private byte[] replaceByte(byte[] data, byte j) {
        int i;
        int len = data.length;
        // Same in-place mirror swap as the char version; the returned array is the one passed in.
        int m = len >> 1;
        if (m == j || j == 0)
            return data;
        for (i = 0; ((int) i + j) < m; i += j) {
            byte tp = data[i];
            int ep = len - i - 1;
            data[i] = data[ep];
            data[ep] = tp;
        }
        return data;
    }

    /**
     * 通过规律调整 byte 位置
     */
    private byte[] replaceByte(byte[] data, int swap) {
        if (swap == 0)
            return data;
        int len = data.length;
        // Swaps element h with h + swap, then moves h on by 2*swap, for (len/swap)/2 rounds; e.g.
        // len 10, swap 2 gives 2 rounds, swapping 0↔2 and 4↔6.
        int forLen = len / swap;
        forLen = forLen >> 1;
        int i, height = 0;
        for (i = 0; i < forLen; i++) {
            byte tp = data[height];
            data[height] = data[height + swap];
            data[height + swap] = tp;
            height += swap << 1;
        }
        return data;
    }

    /**
     * 通过规律调整 char 位置
     */
    private char[] replaceByte(char[] data, int swap) {
        int len = data.length;
        // swap must be nonzero, or this division throws ArithmeticException.
        int forLen = len / swap;
        forLen = forLen >> 1;
        int i, height = 0;
        for (i = 0; i < forLen; i++) {
            char tp = data[height];
            data[height] = data[height + swap];
            data[height + swap] = tp;
            height += swap << 1;
        }
        return data;
    }

    /**
     * 判断字符串是否是数字
     */
    private boolean isNumber(String numbStr) {
        if (numbStr == null || numbStr == "")
            return false;
        int len = numbStr.toCharArray().length;
        for (int i = 0; i < len; i++) {
            char ch = numbStr.charAt(i);
            // Only ASCII digits pass, so a sign, space or decimal point makes the string
            // non-numeric.
            if (ch >= '0' && ch <= '9') {
                // ok
            } else
                return false;
        }
        return true;
    }

    /**
     * strParam 转 Int
     */
    private int toInt(String strParam) {
        int destNum = 0;
        try {
            // A non-numeric key becomes the sum of its char codes, reset to 24999999 whenever it
            // passes 99999999. A digit string is parsed instead, and one too large for int lands
            // in the catch and yields 0.
            if (strParam == null || strParam == "" || !isNumber(strParam)) {
                char[] chs = strParam.toCharArray();
                int sum = 0;
                for (char ch : chs) {
                    sum += ch;// 累加ASCII值
                    if (sum > 99999999)
                        sum = 24999999;
                }
                destNum = sum;
            } else {
                destNum = Integer.parseInt(strParam);
            }

        } catch (Exception e) {
            destNum = 0;
        }

        return destNum;
    }

    /**
     * 动态加密时产生加密锁数
     */
    private int getLockKey(String key) {
        int i, ch = 0;
        for (i = 0; i < key.length(); i++) {
            ch += (int) key.charAt(i);
            if (ch > 9999999)
                ch = 1249999;
        }

        // The result lies in 15..108; e.g. "AB" sums to 131, giving 131%80 = 51 plus 131%15 = 11
        // plus 15 = 77.
        return ((ch % 80) + (ch % 15)) + 15;
    }

    /**
     * 加密
     */
    private byte[] encode(byte[] data, boolean isLong, String pubKey,
                          String key) {
        byte[] result = null;
        int lock = getLockKey(pubKey + key);
        int temp = toInt(key) + lock;
        // key must be non-empty because its length is the divisor. A swap below 2 is raised to 2
        // before the pair swap.
        int swap = temp % key.length();
        try {
            if (swap <= 1)
                swap = 2;
            data = replaceByte(data, swap);
            int oneLen = data.length;
            if (isLong) {
                byte[] tpData = new byte[oneLen << 1];
                int sk = 0;
                for (int i = 0; i < oneLen; i++) {
                    // Each byte becomes two bytes that add up to data[i] + lock: be >> 1 and the
                    // remainder. For example, byte 10 with lock 77 gives be 87, which splits into
                    // 43 and 44.
                    short be = (short) (data[i] + lock);
                    tpData[sk] = (byte) (be >> 1);
                    tpData[sk + 1] = (byte) (be - tpData[sk]);
                    // sk starts at 0 and steps by 2, so it stays even and the XOR with the low
                    // byte of lock lands on the second byte of each pair.
                    if (sk % 2 == 1)
                        tpData[sk] = (byte) (tpData[sk] ^ (lock & 0xff));
                    else
                        tpData[sk + 1] = (byte) (tpData[sk + 1] ^ (lock & 0xff));
                    sk += 2;
                }
                oneLen = tpData.length;
                // Three shuffles follow: a mirror swap with a stride from lock+swap, a pair swap
                // with stride toInt(key)%5+1 (1..5), and a mirror swap with a stride from lock.
                // The byte casts select the mirror overload and the int eq selects the pair one.
                byte r = (byte) ((byte) ((lock + swap) % (oneLen % 10 + 1)) + 1);
                tpData = replaceByte(tpData, r);
                temp = toInt(key);
                int eq = (temp % 5 + 1);
                tpData = replaceByte(tpData, eq);
                r = (byte) ((byte) (lock % (oneLen % 5 + 1)) + 1);
                result = replaceByte(tpData, r);
            } else {
                // This mode keeps one byte per input. Each byte is shifted by lock and XORed with
                // lock/2 + swap before the same three shuffles.
                int res = (lock / 2) + swap;

                for (int i = 0; i < oneLen; i++)
                    data[i] = (byte) (((data[i] + lock) ^ res) & 0xff);
                byte r = (byte) ((byte) ((lock + swap) % (oneLen % 10 + 1)) + 1);
                byte[] tpData = replaceByte(data, r);

                temp = toInt(key);
                int eq = (temp % 5 + 1);
                data = replaceByte(tpData, eq);

                r = (byte) ((byte) (lock % (oneLen % 5 + 1)) + 1);
                result = replaceByte(data, r);
            }

        } catch (Exception e) {
            // On any failure inside the try, result stays null.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 动态加密，返回密文
     */
    public String encode(String encryptxt, String pubKey, String key) {
        // If anything throws, encryptxt is never reassigned, so the input text comes back
        // unchanged.
        try {
            byte[] datas = encryptxt.getBytes("UTF-8");
            datas = encode(datas, true, pubKey, key);
            int oldLen = datas.length;
            StringBuffer sb = new StringBuffer();
            int k = 0;
            int i = 0;
            // The prefix is the byte count in upper-case hex, left-padded with zeros to 4 digits;
            // e.g. 26 bytes gives 001A.
            String sign = Integer.toHexString(oldLen);
            sign = sign.toUpperCase(Locale.getDefault());
            int signLen = sign.length();
            for (; i < 4 - signLen; i++)
                sb.append("0");

            sb.append(sign);

            for (; k < oldLen; ) {
                int checkLock = 0;
                // Bytes are read big-endian in groups of 4. Groups of 3, 2 or 1 occur only at the
                // tail, and each group is written as hex.
                if (k + 4 <= oldLen) {
                    byte ipt1 = datas[k];
                    checkLock = (ipt1 << 24) & 0xff000000;
                    checkLock += ((datas[k + 1] << 16) & 0xff0000);
                    checkLock += ((datas[k + 2] << 8) & 0xff00);
                    checkLock += datas[k + 3] & 0xff;
                    k += 4;
                } else if (k + 3 <= oldLen) {
                    checkLock = (datas[k] << 16) & 0xff0000;
                    checkLock += ((datas[k + 1] << 8) & 0xff00);
                    checkLock += datas[k + 2] & 0xff;
                    k += 3;
                } else if (k + 2 <= oldLen) {
                    checkLock = (datas[k] << 8) & 0xff00;
                    checkLock += datas[k + 1] & 0xff;
                    k += 2;
                } else if (k + 1 <= oldLen) {
                    checkLock = datas[k] & 0xff;
                    k++;
                }
                sign = Integer.toHexString(checkLock);
                sign = sign.toUpperCase(Locale.getDefault());
                signLen = sign.length();
                // Every group but the last is zero-padded to 8 digits; the final group keeps its
                // bare hex length.
                for (i = 0; k < oldLen && i < 8 - signLen; i++)
                    sb.append("0");
                sb.append(sign);
            }
            Random random = new Random(System.currentTimeMillis());
            // r, from a Random seeded with the current time, drives a pair swap (int overload) and
            // a mirror swap (byte overload) of the hex chars. It is then written in front of them.
            int r = Math.abs(random.nextInt()) % 9 + 1;

            char[] chs = sb.toString().toCharArray();
            chs = replaceByte(chs, r);
            chs = replaceByte(chs, (byte) r);
            sb = new StringBuffer();
            sb.append(r);
            for (char ch : chs)
                sb.append(ch);
            encryptxt = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptxt;
    }
}
