/*
 * Single-method callback receiving a success flag plus current and total values as strings.
 */
package com.sybedor.listener;

public interface LoadingCompleteListener {

	void result(boolean isSuccess,String now,String total);
	
}
