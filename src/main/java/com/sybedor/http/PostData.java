/*
 * Plain holder for a form upload: text parameters, raw bytes and a file name.
 */
package com.sybedor.http;

import java.util.Map;

public class PostData {

	public Map<String, String> params;
	public byte[] data;
	public String fileName;

}
