/*
 * Holds the configuration key string for the captcha session timeout setting.
 */
package com.google.code.kaptcha.spring.boot.ext;

public class Constants {
    public final static String KAPTCHA_SESSION_TIMEOUT_KEY = "kaptcha.session.timeout";
}
