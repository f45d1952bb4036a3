/*
 * Unchecked exception that MyConverterFactory throws for errcode -1 or 2, or for unparseable JSON
 * (code 0).
 */
package com.bravavio.keepjung.network;

class MyAPIException extends RuntimeException {
    public int errorCode;
    MyAPIException( int errorCode,String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
