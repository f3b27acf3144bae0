// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpParamModel;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HTTP client over java.net.HttpURLConnection. Requests run on a pool of daemon threads; the
 * result is handed to the request's listener (see {@link HttpListener} for the thread).
 * <ul>
 * <li>Method: {@code @HttpMethod} of the param model's class, GET when absent.</li>
 * <li>Query: every declared instance field of the model's concrete class (nulls left out),
 * name=String.valueOf(value), UTF-8 URL-encoded, appended to the URL.</li>
 * <li>Headers: the rich model's createHeaders() (a null value is sent empty).</li>
 * <li>Body: the rich model's createHttpBody(), only for methods other than GET/HEAD.</li>
 * <li>Redirects are followed; cookies are kept per LiteHttp instance.</li>
 * <li>The body is read in the charset of Content-Type (UTF-8 by default) and parsed by the
 * request; 2xx gives onSuccess, anything else onFailure.</li>
 * </ul>
 */
public class LiteHttp {

    private static final String TAG = "LiteHttp";
    private static final int POOL_SIZE = 4;
    private static final int MAX_REDIRECTS = 10;
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private final CookieManager cookieManager = new CookieManager();
    private final ExecutorService executor;

    private LiteHttp() {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "lite-http-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    /**
     * @param config may be null; this stand-in has no settings to take from it
     */
    public static LiteHttp newApacheHttpClient(HttpConfig config) {
        // The config argument is never read, and the client this returns sends every request
        // through HttpURLConnection rather than Apache HttpClient. In LiteHttp,
        // newApacheHttpClient builds a client on Apache HttpClient that takes its settings from
        // the given config.
        return new LiteHttp();
    }

    public <T> void executeAsync(final AbstractRequest<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request);
            }
        });
    }

    public <T> JsonRequest<T> executeAsync(HttpRichParamModel<T> model) {
        HttpUri uri = model.getClass().getAnnotation(HttpUri.class);
        JsonRequest<T> request = new JsonRequest<T>(uri == null ? null : uri.value(), model, modelResultType(model));
        request.setHttpListener(model.getHttpListener());
        executeAsync(request);
        return request;
    }

    /**
     * The type argument given to HttpRichParamModel by the model's class or one of its superclasses.
     */
    private static Type modelResultType(HttpRichParamModel<?> model) {
        Class<?> c = model.getClass();
        while (c != null && c != HttpRichParamModel.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == HttpRichParamModel.class) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    private <T> void execute(AbstractRequest<T> request) {
        HttpParamModel model = request.getParamModel();
        HttpMethods method = HttpMethods.Get;
        if (model != null) {
            HttpMethod annotation = model.getClass().getAnnotation(HttpMethod.class);
            if (annotation != null) {
                method = annotation.value();
            }
        }
        String methodName = method.name().toUpperCase(Locale.US);
        String url = request.getUri();
        int statusCode = 0;
        String text = null;
        try {
            if (url == null) {
                throw new HttpException("no URL for " + (model != null ? model.getClass().getName() : request.getClass().getName()));
            }
            url = appendQuery(url, model);
            Map<String, String> headers = new LinkedHashMap<String, String>();
            HttpBody body = null;
            if (model instanceof HttpRichParamModel) {
                Map<String, String> modelHeaders = callModel(model, "createHeaders");
                if (modelHeaders != null) {
                    headers.putAll(modelHeaders);
                }
                if (method != HttpMethods.Get && method != HttpMethods.Head) {
                    body = callModel(model, "createHttpBody");
                }
            }

            HttpURLConnection conn;
            int redirects = 0;
            while (true) {
                conn = open(url, methodName, headers, body);
                statusCode = conn.getResponseCode();
                cookieManager.put(new URL(url).toURI(), conn.getHeaderFields());
                String location = conn.getHeaderField("Location");
                if (statusCode >= 300 && statusCode < 400 && statusCode != 304 && location != null
                        && redirects++ < MAX_REDIRECTS) {
                    conn.disconnect();
                    url = new URL(new URL(url), location).toString();
                    if (statusCode != 307 && statusCode != 308) {
                        methodName = "GET";
                        body = null;
                    }
                    continue;
                }
                break;
            }
            try {
                text = readBody(conn, statusCode);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            HttpException he = e instanceof HttpException ? (HttpException) e
                    : new HttpException(methodName + " " + url + " failed: " + e, e);
            deliverFailure(request, he, new Response<T>(methodName, url, statusCode, text, null));
            return;
        }

        if (statusCode < 200 || statusCode >= 300) {
            deliverFailure(request, new HttpException("HTTP " + statusCode + " for " + methodName + " " + url),
                    new Response<T>(methodName, url, statusCode, text, null));
            return;
        }
        T result;
        try {
            result = request.parseResult(text);
        } catch (Exception e) {
            deliverFailure(request, new HttpException("cannot parse the response of " + methodName + " " + url + ": " + e, e),
                    new Response<T>(methodName, url, statusCode, text, null));
            return;
        }
        deliverSuccess(request, result, new Response<T>(methodName, url, statusCode, text, result));
    }

    /**
     * Calls a protected no-arg method of HttpRichParamModel (createHeaders / createHttpBody) on the model.
     */
    @SuppressWarnings("unchecked")
    private static <R> R callModel(HttpParamModel model, String name) throws Exception {
        Method m = HttpRichParamModel.class.getDeclaredMethod(name);
        m.setAccessible(true);
        return (R) m.invoke(model);
    }

    private static String appendQuery(String url, HttpParamModel model) throws Exception {
        if (model == null) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean first = url.indexOf('?') < 0;
        for (Field f : model.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                continue;
            }
            f.setAccessible(true);
            Object value = f.get(model);
            if (value == null) {
                continue;
            }
            sb.append(first ? '?' : '&');
            first = false;
            sb.append(URLEncoder.encode(f.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        }
        return sb.toString();
    }

    private HttpURLConnection open(String url, String methodName, Map<String, String> headers, HttpBody body)
            throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setInstanceFollowRedirects(false);
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setUseCaches(false);
        conn.setRequestMethod(methodName);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue() == null ? "" : h.getValue());
        }
        Map<String, List<String>> cookies = cookieManager.get(new URL(url).toURI(), new HashMap<String, List<String>>());
        List<String> cookie = cookies.get("Cookie");
        if (cookie != null && !cookie.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String c : cookie) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(c);
            }
            conn.setRequestProperty("Cookie", sb.toString());
        }
        if (body != null) {
            byte[] bytes = body.getBytes();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", body.getContentType());
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        }
        return conn;
    }

    private static String readBody(HttpURLConnection conn, int statusCode) throws IOException {
        InputStream in = statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), charsetOf(conn.getContentType()));
        } finally {
            in.close();
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase(Locale.US).startsWith("charset=")) {
                    String cs = part.substring("charset=".length()).trim().replace("\"", "");
                    if (cs.length() > 0) {
                        return cs;
                    }
                }
            }
        }
        return "UTF-8";
    }

    private static <T> void deliverSuccess(AbstractRequest<T> request, final T data, final Response<T> response) {
        final HttpListener<T> listener = request.getHttpListener();
        if (listener == null) {
            return;
        }
        deliver(listener, new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(data, response);
            }
        });
    }

    private static <T> void deliverFailure(AbstractRequest<T> request, final HttpException e, final Response<T> response) {
        final HttpListener<T> listener = request.getHttpListener();
        if (listener == null) {
            Log.w(TAG, "request failed (no listener): " + e);
            return;
        }
        deliver(listener, new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e, response);
            }
        });
    }

    /**
     * Posts the callback to the main looper (exceptions then surface there), or runs it on this
     * worker thread and logs what it throws.
     */
    private static void deliver(HttpListener<?> listener, Runnable callback) {
        if (listener.isRunOnUiThread()) {
            new Handler(Looper.getMainLooper()).post(callback);
        } else {
            try {
                callback.run();
            } catch (Throwable t) {
                Log.e(TAG, "listener threw on " + Thread.currentThread().getName(), t);
            }
        }
    }
}
