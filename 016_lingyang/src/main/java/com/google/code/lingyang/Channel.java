package com.google.code.lingyang;

/**
 * 链接
 */
public interface Channel {
}
