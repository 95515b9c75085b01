/*
 * Carries one set of temporary access credentials and tells whether the Expiration string lies in
 * the past.
 */
package com.ixvoro.android.bslog.core.model;

import com.ixvoro.android.hsint.core.common.util.log.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class StsCredentials {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String Expiration;
    public StsCredentials() {
    }

    /**
     * Reads Expiration as UTC, since the trailing Z in the pattern is a literal and is not parsed
     * as a zone; returns true when that instant is before now.
     */
    public boolean outTime() {
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date expirationTime = sdf.parse(Expiration);
            Date now = new Date();
            return expirationTime.before(now);
        } catch (Exception e) {
            Logger.error("StsCredentials", "parse Expiration error,Expiration:" + Expiration, e);
        }
        // Reached only when parsing fails, including a null or malformed Expiration, so unreadable
        // values count as expired.
        return true;
    }

    public StsCredentials(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        AccessKeyId = accessKeyId;
        AccessKeySecret = accessKeySecret;
        SecurityToken = securityToken;
        Expiration = expiration;
    }
}
