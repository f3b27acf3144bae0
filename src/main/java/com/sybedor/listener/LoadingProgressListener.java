/*
 * Single-method callback receiving a progress count and a total, both as ints.
 */
package com.sybedor.listener;

public interface LoadingProgressListener {

	void onProgress(int progress,int total);
	
}
