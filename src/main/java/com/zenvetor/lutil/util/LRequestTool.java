/*
 * Runs HTTP GET and POST requests on a shared cached thread pool. Each result is wrapped in an
 * LResponse tagged with the url and the caller's request code, then handed to the listener on the
 * main thread. GET puts the params in the query string. POST sends them as a form body, or as
 * multipart when any value is a File. An IOException during the request is recorded as response
 * code 0 instead of being thrown, so connection and read failures still reach the listener.
 */
package com.zenvetor.lutil.util;

import android.os.Handler;
import android.os.Looper;

import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.net.DefaultParams;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求工具：请求在后台线程执行，结果在主线程回调 onResponse
 */
public class LRequestTool {

    /**
     * Static, so all instances share the pool and the main-thread handler; the pool creates
     * threads as needed and reuses idle ones.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Called on the main thread for each finished request; it must not be null, because the
     * callback calls it directly.
     */
    private OnResponseListener listener;

    public LRequestTool(OnResponseListener listener) {
        this.listener = listener;
    }

    public void doPost(String url, DefaultParams params, int requestCode) {
        request("POST", url, params, requestCode);
    }

    public void doGet(String url, DefaultParams params, int requestCode) {
        // Example: url a/b with params uid=7 becomes a/b?uid=7, while a/b?x=1 becomes
        // a/b?x=1&uid=7. Null or empty params leave the url unchanged.
        String query = params == null ? "" : encode(params);
        request("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, requestCode);
    }

    private void request(final String method, final String url, final DefaultParams params, final int requestCode) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Created before the try, so the url and request code reach the listener even when
                // the connection fails.
                final LResponse response = new LResponse();
                response.url = url;
                response.requestCode = requestCode;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod(method);
                    // Only POST passes params here; doGet hands in null, so a GET never writes a
                    // body.
                    if (params != null)
                        writeBody(conn, params);
                    response.responseCode = conn.getResponseCode();
                    // Statuses of 400 and above are read from the error stream. That stream can be
                    // null, and then body stays unset.
                    InputStream in = response.responseCode < 400 ? conn.getInputStream() : conn.getErrorStream();
                    if (in != null)
                        response.body = new String(readAll(in), "UTF-8");
                    conn.disconnect();
                } catch (IOException e) {
                    // 没有连上服务器
                    response.responseCode = 0;
                }
                // Posting through the main-looper handler moves the callback onto the UI thread,
                // so listeners can update views directly.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(response);
                    }
                });
            }
        });
    }

    /**
     * 参数中有 File 时按 multipart 上传，否则按表单提交
     */
    private static void writeBody(HttpURLConnection conn, DefaultParams params) throws IOException {
        // Must be set before getOutputStream, which both body writers below call.
        conn.setDoOutput(true);
        boolean multipart = false;
        // A single File value anywhere switches the whole body to multipart.
        for (Object value : params.values())
            multipart |= value instanceof File;
        if (!multipart) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(encode(params).getBytes("UTF-8"));
            out.close();
            return;
        }
        // A random UUID as the boundary makes it unlikely to appear inside the part data.
        String boundary = UUID.randomUUID().toString();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        // Each part is a --boundary line, its headers, a blank line, the content, then CRLF. Files
        // go as application/octet-stream with their file name; other values go as their string
        // form.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                // The whole file is read into memory before it is written; readAll also closes the
                // file stream.
                out.write(readAll(in));
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                        + entry.getValue()).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The boundary followed by -- marks the end of the last part.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    /**
     * Joins key=value pairs with &, URL-encoding both sides in UTF-8. Values go through
     * String.valueOf, so a null value becomes the text null. Example: {a: "x y", b: 2} gives
     * a=x+y&b=2.
     */
    private static String encode(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (builder.length() > 0)
                    builder.append('&');
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            // UTF-8 support is guaranteed by the platform, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    /**
     * Reads the stream to its end in 8 KB chunks and then closes it, so callers need not close it.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

}
