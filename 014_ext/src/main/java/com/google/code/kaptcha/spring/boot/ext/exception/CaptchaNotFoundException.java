package com.google.code.kaptcha.spring.boot.ext.exception;

/**
 * The exception is can not found the comparable session captcha.
 */
public class CaptchaNotFoundException extends Exception {

    /**
     * Checked exception; any method throwing it must declare it too.
     */
    public CaptchaNotFoundException() {
        super("no comparable captcha found");
    }

    public CaptchaNotFoundException(String message) {
        super(message);
    }

}
