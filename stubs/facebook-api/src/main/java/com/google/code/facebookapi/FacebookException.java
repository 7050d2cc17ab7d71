/*
 * Stands in for the social network client library's exception: an error answer of the network's
 * REST API, with its error code and message.
 */
package com.google.code.facebookapi;

public class FacebookException extends Exception
{
    private final int code;

    public FacebookException(int code, String message)
    {
        super(message);
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
