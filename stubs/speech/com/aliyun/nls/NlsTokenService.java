/*
 * Stand-in for Alibaba Cloud's token service of Intelligent Speech Interaction (the CreateToken
 * call that trades an AccessKey for a speech token), which can't be had here. The token is
 * computed from the key it is given: "<expireTime>.<HMAC-SHA256 of id and expiry under the
 * secret>", valid for one day; the recogniser and synthesiser stand-ins read its expiry back.
 */
package com.aliyun.nls;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class NlsTokenService {

    /** Seconds a token stays valid. */
    public static final long VALIDITY_SECONDS = 24 * 60 * 60;

    public static final class Token {
        public final String id;
        /** Epoch seconds. */
        public final long expireTime;

        Token(String id, long expireTime) {
            this.id = id;
            this.expireTime = expireTime;
        }
    }

    private NlsTokenService() {
    }

    public static Token createToken(String accessKeyId, String accessKeySecret) {
        if (accessKeyId == null || accessKeyId.isEmpty() || accessKeySecret == null || accessKeySecret.isEmpty()) {
            throw new IllegalArgumentException("InvalidAccessKeyId: access key id and secret are required");
        }
        long expireTime = Instant.now().getEpochSecond() + VALIDITY_SECONDS;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal((accessKeyId + "\n" + expireTime).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder().append(expireTime).append('.');
            for (int i = 0; i < 16; i++) {
                sb.append(String.format("%02x", sig[i]));
            }
            return new Token(sb.toString(), expireTime);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the token is one of ours and not expired, else why it is refused. */
    static String check(String token) {
        if (token == null || token.isEmpty()) {
            return "token missing";
        }
        int dot = token.indexOf('.');
        long expireTime;
        try {
            expireTime = Long.parseLong(token.substring(0, Math.max(dot, 0)));
        } catch (NumberFormatException e) {
            return "token invalid";
        }
        if (token.length() != dot + 33) {
            return "token invalid";
        }
        if (expireTime <= Instant.now().getEpochSecond()) {
            return "token expired";
        }
        return null;
    }
}
