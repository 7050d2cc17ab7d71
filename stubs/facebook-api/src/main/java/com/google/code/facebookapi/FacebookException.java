/*
 * Stands in for the social network client library's exception: an error answer of the network's
 * REST API, with its error code and message.
 */
package com.google.code.facebookapi;

public class FacebookException extends Exception
{
    public FacebookException(int code, String message)
    {
        super(code + ": " + message);
    }
}
