package com.google.code.kaptcha.spring.boot.ext.exception;

/**
 * The captcha has expired.
 */
public class CaptchaTimeoutException extends Exception {

    public CaptchaTimeoutException() {
        super("captcha expired");
    }

    public CaptchaTimeoutException(String message) {
        super(message);
    }

}
