package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One HTTP call over HttpURLConnection. The reply is read whole before the handler sees it; the
 * tag only names the call in the log.
 */
@Keep
public class Request {
    private static final int TIMEOUT_MILLIS = 30000;

    private final String tag;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private byte[] body;
    private String contentType;
    private boolean gzipped;

    public Request(String tag, String url) {
        this.tag = tag;
        this.url = url;
    }

    /** The marshaller decides how the body is written; the body must be of the type it writes. */
    @SuppressWarnings("unchecked")
    public <T> Request withBody(Object value, RequestBodyMarshaller<T> marshaller, CompressPolicy compressPolicy) throws UpdateFailedException {
        try {
            byte[] plain = marshaller.marshall((T) value);
            this.contentType = marshaller.getContentType();
            this.body = plain;
            this.gzipped = false;
            if (compressPolicy == CompressPolicy.GZIP_IF_BETTER) {
                byte[] compressed = gzip(plain);
                if (compressed.length < plain.length) {
                    this.body = compressed;
                    this.gzipped = true;
                }
            }
            return this;
        } catch (IOException e) {
            throw new UpdateFailedException("[" + tag + "] body could not be written: " + e.getMessage(), e);
        }
    }

    public Request withHeaders(Headers headers) {
        addHeaders(headers);
        return this;
    }

    protected void addHeaders(Headers headers) {
        if (headers != null) {
            this.headers.putAll(headers.asMap());
        }
    }

    public <T> T doGet(RequestHandler<T> handler) throws UpdateFailedException {
        return send("GET", handler);
    }

    public <T> T doPost(RequestHandler<T> handler) throws UpdateFailedException {
        return send("POST", handler);
    }

    /** A server that cannot be reached is an UpdateFailedException, as the callers handle it. */
    private <T> T send(String method, RequestHandler<T> handler) throws UpdateFailedException {
        try {
            return execute(method, handler);
        } catch (IOException e) {
            throw new UpdateFailedException("[" + tag + "] " + method + " " + url + " failed: " + e.getMessage(), e);
        }
    }

    protected <T> T handleResponse(Response response, RequestHandler<T> handler) {
        try {
            return response.isSuccessful() ? handler.onSuccess(response) : handler.onError(response);
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "[{0}] Failed handling response: {1}", tag, e.getMessage());
            return handler.getDefaultReturnValue();
        }
    }

    private <T> T execute(String method, RequestHandler<T> handler) throws IOException {
        KLog.d(this, "KIWI_SDK", "[{0}] {1} {2}", tag, method, url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null && "POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                if (gzipped) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                }
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] bytes = new byte[0];
            if (in != null) {
                if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    in = new GZIPInputStream(in);
                }
                bytes = readAll(in);
            }
            Response response = new Response(code, connection.getHeaderFields(), new ResponseBody(bytes));
            KLog.d(this, "KIWI_SDK", "[{0}] {1}", tag, response);
            return handleResponse(response, handler);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] gzip(byte[] plain) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(buffer);
        out.write(plain);
        out.close();
        return buffer.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
