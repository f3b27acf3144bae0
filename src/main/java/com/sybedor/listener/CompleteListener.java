/*
 * Single-method callback receiving a success flag and two strings named target and error.
 */
package com.sybedor.listener;

public interface CompleteListener {

	void result(boolean isSuccess,String target,String error);
}
