/*
 * Checked exception for when no captcha is found to compare against; the no-argument constructor
 * supplies a default message.
 */
package com.google.code.kaptcha.spring.boot.ext.exception;

/**
 * 验证码找不到
 */
public class KaptchaNotFoundException extends Exception {

    public KaptchaNotFoundException() {
        super("no comparable captcha found");
    }

    public KaptchaNotFoundException(String message) {
        super(message);
    }
}
