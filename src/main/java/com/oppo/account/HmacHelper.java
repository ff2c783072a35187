package com.oppo.account;

/**
 * The account service checks sign-in requests signed the same way as the user-centre plugin's
 * (HMAC-MD5 of appKey + account + MD5 password with the app secret).
 */
class HmacHelper extends com.nearme.ucplugin.util.HmacHelper {
}
