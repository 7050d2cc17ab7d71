/*
 * Sends one API method as an HTTP request to the configured URL through the configured proxy and
 * hands the reply body to a parser. Both request kinds start in open, which puts every GET
 * parameter in the query. postRequest then streams the POST parts as a multipart body. Both end in
 * read, which checks the status and disconnects. The url must be set before a request; the proxy
 * starts as a direct connection.
 */
package com.google.code.javascribd.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * {@link ScribdConnection} over {@link HttpURLConnection}: the parameters go in the query, the
 * POST data as a multipart/form-data body.
 */
public class SimpleConnection implements ScribdConnection {

    private Proxy proxy = Proxy.NO_PROXY;

    private String url;

    @Override
    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Proxy getProxy() {
        return proxy;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public <T extends ScribdResponse> T getRequest(ScribdMethod<T> method, ScribdResponseParser responseParser)
            throws ScribdConnectionException, IOException {
        return read(open(method, "GET"), method, responseParser);
    }

    @Override
    public <T extends ScribdResponse> T postRequest(ScribdMethod<T> method, ScribdResponseParser responseParser)
            throws ScribdConnectionException, IOException {
        final HttpURLConnection connection = open(method, "POST");
        // A fresh random boundary per request makes a clash with bytes inside the streamed file
        // data unlikely.
        final String boundary = "----" + UUID.randomUUID();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Chunked mode lets the body be written while each part is read, without knowing its total
        // length first.
        connection.setChunkedStreamingMode(8192);
        try (OutputStream out = connection.getOutputStream()) {
            for (Map.Entry<String, StreamableData> part : method.getPOSTParameters().entrySet()) {
                final StreamableData data = part.getValue();
                // Each part is the boundary line, its disposition and type headers, a blank line,
                // then the raw bytes and a closing CRLF; the final boundary with a trailing --
                // ends the body.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                        + "\"; filename=\"" + data.getName() + "\"\r\nContent-Type: " + data.getMimeType()
                        + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                try (InputStream in = data.getInputStream()) {
                    in.transferTo(out);
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return read(connection, method, responseParser);
    }

    private HttpURLConnection open(ScribdMethod<?> method, String requestMethod) throws IOException {
        // the query always holds the method, so the leading '&' is dropped
        final URL requestUrl = new URL(url + "?" + method.getGETParametersForURL().substring(1));
        final HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection(proxy);
        connection.setRequestMethod(requestMethod);
        return connection;
    }

    private static <T extends ScribdResponse> T read(HttpURLConnection connection, ScribdMethod<T> method,
            ScribdResponseParser responseParser) throws ScribdConnectionException, IOException {
        try {
            final int code = connection.getResponseCode();
            // Any status but 200 becomes a ScribdConnectionException carrying the code, message
            // and URL, so only a body sent with 200 reaches the parser.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ScribdConnectionException("HTTP " + code + " " + connection.getResponseMessage() + " from " + connection.getURL());
            }
            try (InputStream in = connection.getInputStream()) {
                return responseParser.parse(in, method.getResponseType());
            }
        } finally {
            // Runs after parsing or after any throw, so the connection is released on every path.
            connection.disconnect();
        }
    }
}
