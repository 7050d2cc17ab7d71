package com.google.code.lingyang;

import java.nio.ByteBuffer;

/**
 * 容器
 */
public interface Container {

	/**
	 * 接到消息
	 * @param channel
	 * @param buffer
	 */
	void onReceive(Channel channel, ByteBuffer buffer);
	
	/**
	 * 链接关闭
	 * @param channel
	 */
	void onClose(Channel channel);
	
	/**
	 * 链接创建
	 * @param channel
	 */
	void onConnect(Channel channel);
	
	/**
	 * 链接异常
	 * @param channel
	 * @param e
	 */
	void onThrowable(Channel channel, Throwable e);
	
	/**
	 * 写入消息
	 * @param channel
	 * @param messageId
	 */
	void onWrited(Channel channel, Long messageId);
	
	/**
	 * 主服务异常
	 * @param e
	 */
	void onThrowable(Throwable e);

	/**
	 * 链接空闲
	 * @param channel
	 */
	void onIdle(Channel channel);
}
