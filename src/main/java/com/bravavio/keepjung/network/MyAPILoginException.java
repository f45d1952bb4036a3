/*
 * Unchecked exception that MyConverterFactory throws for errcode 10000, with the server's errmsg
 * as its message.
 */
package com.bravavio.keepjung.network;

class MyAPILoginException extends RuntimeException {
    int errorCode;

    MyAPILoginException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
