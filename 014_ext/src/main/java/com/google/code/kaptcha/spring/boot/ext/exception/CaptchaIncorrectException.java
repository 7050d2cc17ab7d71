package com.google.code.kaptcha.spring.boot.ext.exception;

/**
 * The exception is captcha is not correct.
 */
public class CaptchaIncorrectException extends Exception {

    /**
     * Checked, so callers of validCaptcha must catch or declare it.
     */
    public CaptchaIncorrectException() {
        super("captcha incorrect");
    }

    public CaptchaIncorrectException(String message) {
        super(message);
    }

}
