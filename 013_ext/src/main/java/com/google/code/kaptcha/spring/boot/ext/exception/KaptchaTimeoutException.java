/*
 * Checked exception for an expired captcha, declared by validCaptcha; the no-argument constructor
 * supplies a default message.
 */
package com.google.code.kaptcha.spring.boot.ext.exception;

/**
 * 验证码过期时间异常
 */
public class KaptchaTimeoutException extends Exception {
    public KaptchaTimeoutException() {
        super("captcha expired");
    }

    public KaptchaTimeoutException(String message) {
        super(message);
    }
}
