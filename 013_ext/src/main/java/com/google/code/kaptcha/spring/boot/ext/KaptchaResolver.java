package com.google.code.kaptcha.spring.boot.ext;

import com.google.code.kaptcha.spring.boot.ext.exception.KaptchaIncorrectException;
import com.google.code.kaptcha.spring.boot.ext.exception.KaptchaTimeoutException;
import com.google.code.kaptcha.util.Config;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 验证码处理接口
 */
public interface KaptchaResolver {
    /**
     * 初始化
     */
    void init(Config config);

    /**
     * 初始化存储时间
     */
    void init(String copyKey, String timeoutKey, long defaultTimeout);

    /**
     * 验证 + 过期时间
     */
    boolean validCaptcha(HttpServletRequest request, String captcha) throws KaptchaIncorrectException, KaptchaTimeoutException;


    /**
     * 缓存验证码和设置过期时间
     */
    void setCaptcha(HttpServletRequest request, HttpServletResponse response, String code, Date newTime);
}
