// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http;

/**
 * Client configuration. The app passes null; this stand-in has nothing to configure.
 */
public class HttpConfig {
}
