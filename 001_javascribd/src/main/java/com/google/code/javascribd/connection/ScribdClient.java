package com.google.code.javascribd.connection;

import java.io.IOException;
import java.net.Proxy;

/**
 * Default implementation of most commonly used way of interacting with Scribd.
 * The client has following features:
 * <ul>
 * <li>You can set custom {@link java.net.Proxy proxy}</li>
 * <li>You can change API URL that is used</li>
 * <li>You can plug in {@link ScribdConnection custom connection}, for example one that
 * stores/gets preparsed answers from Scribd.</li>
 * <li>You can plug in {@link ScribdResponseParser xml parser}.
 * By default XML Binding based implementation {@link JaxbResponseParser JaxbResponseParser}
 * is used, but you can change this for preparsing Scribd answers or use some other
 * parsing library (like SAX).</li>
 * </ul>
 */
public class ScribdClient {

    private static final String DEFAULT_SCRIBD_API_URL = "http://api.scribd.com/api";

    private ScribdConnection connection = new SimpleConnection();
    private ScribdResponseParser responseParser = new JaxbResponseParser();

    public ScribdClient() {
        this.setUrl(System.getProperty("scribd.api_url", DEFAULT_SCRIBD_API_URL));
        this.setProxy(Proxy.NO_PROXY);
    }

    public void setConnection(ScribdConnection connection) {
        if (connection == null) {
            throw new IllegalArgumentException("connection must be not null");
        }

        final ScribdConnection oldConnection = this.connection;
        this.connection = connection;
        assert this.connection != null;
        this.setProxy(oldConnection.getProxy());
        this.setUrl(oldConnection.getUrl());
    }

    public void setResponseParser(ScribdResponseParser responseParser) {
        if (connection == null) {
            throw new IllegalArgumentException("responseParser must be not null");
        }

        this.responseParser = responseParser;
    }

    public void setProxy(Proxy proxy) {
        checkHttpConnection();
        this.connection.setProxy(proxy);
    }

    public void setUrl(String apiUrl) {
        checkHttpConnection();
        this.connection.setUrl(apiUrl);
    }

    public <T extends ScribdResponse> T execute(ScribdMethod<T> method) throws ScribdConnectionException, IOException {
        if (method.hasPOSTParameters()) {
            return this.connection.postRequest(method, this.responseParser);
        } else {
            return this.connection.getRequest(method, this.responseParser);
        }
    }

    private void checkHttpConnection() {
        if (connection == null) {
            throw new IllegalStateException("httpConnection is null");
        }
    }
}
