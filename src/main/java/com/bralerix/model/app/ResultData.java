package com.bralerix.model.app;

/** Envelope of every backend answer. */
public class ResultData<T> {
    public T data;
}
