/*
 * Reads two string resources through the application instance and returns each as text, dropping
 * the first character and Base64-decoding the rest. An empty resource throws
 * StringIndexOutOfBoundsException from substring.
 */
package com.telrotra.common.util;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;

import org.apache.commons.codec.binary.Base64;

public class SignatureKeys {

    // The stored value carries one leading character before the Base64 payload.
    public static String getCode(){
        String str = MyApplication.getInstance().getResources().getString(R.string.code);
        return new String(Base64.decodeBase64(str.substring(1,str.length()).getBytes()));
    }

    /**
     * Same steps as getCode; the decoded bytes become text in the platform default charset.
     */
    public static String getSecret(){
        String str = MyApplication.getInstance().getResources().getString(R.string.secret);
        return new String(Base64.decodeBase64(str.substring(1,str.length()).getBytes()));
    }

}
