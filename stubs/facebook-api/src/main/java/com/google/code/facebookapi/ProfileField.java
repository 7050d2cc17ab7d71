/*
 * Stands in for the social network client library's profile fields: the two profile pictures a
 * caller can ask for.
 */
package com.google.code.facebookapi;

public enum ProfileField
{
    PIC_SQUARE,
    PIC_BIG
}
