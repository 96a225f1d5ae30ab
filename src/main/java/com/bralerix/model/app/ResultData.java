package com.bralerix.model.app;

/** Envelope of every backend answer: errorCode 0 means data holds the result. */
public class ResultData<T> {
    public int errorCode;
    public String errorMsg;
    public T data;
}
