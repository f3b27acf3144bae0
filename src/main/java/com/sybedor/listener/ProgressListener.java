/*
 * Single-method callback receiving a transferred count and an overall count, both as longs.
 */
package com.sybedor.listener;

public interface ProgressListener {
	void transferred(long num, long all);
}
