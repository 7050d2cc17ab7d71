/*
 * Declares the transport that ScribdClient delegates to. It keeps a proxy and an API URL, sends a
 * method as POST or GET, and hands the reply to the given parser.
 */
package com.google.code.javascribd.connection;

import java.io.IOException;
import java.net.Proxy;

public interface ScribdConnection {

    void setProxy(Proxy proxy);

    void setUrl(String url);

    Proxy getProxy();

    String getUrl();

    <T extends ScribdResponse> T postRequest(ScribdMethod<T> method, ScribdResponseParser responseParser) throws ScribdConnectionException, IOException;

    <T extends ScribdResponse> T getRequest(ScribdMethod<T> method, ScribdResponseParser responseParser) throws ScribdConnectionException, IOException;

}
