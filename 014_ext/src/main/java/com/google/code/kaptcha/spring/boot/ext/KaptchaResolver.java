package com.google.code.kaptcha.spring.boot.ext;

import com.google.code.kaptcha.spring.boot.ext.exception.CaptchaIncorrectException;
import com.google.code.kaptcha.spring.boot.ext.exception.CaptchaTimeoutException;
import com.google.code.kaptcha.util.Config;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Kaptcha resolver interface.
 */
public interface KaptchaResolver {

    /**
     * init with kaptcha config.
     */
    void init(Config config);

    /**
     * init resolver.
     */
    void init(String sessionKey, String dateKey, long timeout);

    /**
     * get valid resolve captcha.
     */
    boolean validCaptcha(HttpServletRequest request, String captcha) throws CaptchaIncorrectException, CaptchaTimeoutException;

    /**
     * set resolved captcha session.
     */
    void setCaptcha(HttpServletRequest request, HttpServletResponse response, String captcha, Date time);
}
