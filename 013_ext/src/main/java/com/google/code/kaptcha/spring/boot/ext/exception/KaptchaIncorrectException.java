/*
 * Checked exception for a wrong captcha, declared by validCaptcha; the no-argument constructor
 * supplies a fixed message.
 */
package com.google.code.kaptcha.spring.boot.ext.exception;

public class KaptchaIncorrectException extends Exception{

    public KaptchaIncorrectException() {
        super("captcha incorrect");
    }

    public KaptchaIncorrectException(String message) {
        super(message);
    }
}
