/*
 * Wraps an open HttpURLConnection to report failed requests. readErrorBody returns null for a 2xx
 * status and otherwise builds a message from the URL, the status code and the error body. close
 * disconnects the connection.
 */
package app.network;

import logging.LogUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    public final String readErrorBody() {
        HttpURLConnection httpURLConnection = this.connection;
        boolean successful = false;
        try {
            // Integer division groups codes by hundreds, so 204 counts as success while 301 or 404
            // do not. If reading the code throws, the request is treated as failed.
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                successful = true;
            }
        } catch (IOException unused) {
        }
        if (!successful) {
            try {
                // For a 404, the text starts with "Unable to fetch ", then the URL, then ". Failed
                // with 404" and a line break, followed by the error body.
                StringBuilder sb = new StringBuilder("Unable to fetch ");
                URL url = httpURLConnection.getURL();
                sb.append(url);
                sb.append(". Failed with ");
                sb.append(httpURLConnection.getResponseCode());
                sb.append("\n");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
                StringBuilder sb2 = new StringBuilder();
                try {
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb2.append(readLine);
                        // Every body line, including the last one, ends with a newline.
                        sb2.append('\n');
                    }
                    try {
                        bufferedReader.close();
                    } catch (Exception unused2) {
                    }
                    sb.append(sb2.toString());
                    return sb.toString();
                } catch (Throwable th) {
                    // The reader is closed on both paths and errors from close are ignored, so the
                    // original failure is the one rethrown.
                    try {
                        bufferedReader.close();
                    } catch (Exception unused3) {
                    }
                    throw th;
                }
            } catch (IOException e) {
                // Any IOException while reading the code or the body is logged, and its message is
                // returned instead of the report.
                LogUtils.error("get error failed ", e);
                return e.getMessage();
            }
        }
        return null;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.connection.disconnect();
    }
}
