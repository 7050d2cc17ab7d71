package com.google.code.lingyang;

import java.nio.ByteBuffer;

/**
 * 提供buffer的缓存功能,可以避免频繁分配tcp缓存
 * 
 * 实现要求： 1. 提供只读的buffer，避免释放的是时候buffer被篡改；
 * 
 */
public interface BufferCacher {

	/**
	 * 一个线程一个
	 * @param buffer
	 */
	void release(ByteBuffer buffer);



	/**
	 * 释放一组 一个线程一个
	 * 
	 * @param buffers
	 */
	void release(ByteBuffer[] buffers);

	/**
	 * 申请一个 一个线程一个
	 * 
	 * @param len
	 */
	ByteBuffer get(int len);

	/**
	 * 申请一组 一个线程一个
	 * 
	 * @param lengths
	 */
	ByteBuffer[] get(int[] lengths);
}
