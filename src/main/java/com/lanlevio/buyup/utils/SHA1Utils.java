/*
 * Computes the SHA1 fingerprint of the app's signing certificate as uppercase hex pairs joined by
 * colons.
 */
package com.lanlevio.buyup.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 取得应用签名证书的 SHA1 指纹（AA:BB:... 格式）
 */
public class SHA1Utils {

    public static String getSHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // No signatures gives an empty string, the same value returned on any failure.
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed; any other signatures are ignored.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Masking to 0–255 keeps each byte to exactly two hex digits, e.g. bytes 0x0A and
                // -1 give "0A:FF"; a 20-byte digest gives 59 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup or digest failure is logged and reported as an empty string rather than
            // thrown.
            return "";
        }
    }
}
