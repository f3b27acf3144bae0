// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.request.content;

import com.litesuits.http.data.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;

/**
 * application/x-www-form-urlencoded body in UTF-8. A null value is sent as an empty one.
 */
public class UrlEncodedFormBody extends HttpBody {

    private static final String CHARSET = "UTF-8";

    private final String content;

    public UrlEncodedFormBody(List<NameValuePair> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (NameValuePair pair : list) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
            }
        }
        content = sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=" + CHARSET;
    }

    @Override
    public byte[] getBytes() {
        return content.getBytes(Charset.forName(CHARSET));
    }

    @Override
    public String toString() {
        return content;
    }
}
