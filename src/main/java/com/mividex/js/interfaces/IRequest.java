/*
 * Runs a named action, optionally with an argument string, and returns a ResponseResult. The
 * asynchronous variants also take a request ID, and every variant declares
 * ActionNotFoundException.
 */
package com.mividex.js.interfaces;

import android.support.annotation.NonNull;

import com.mividex.js.exceptions.ActionNotFoundException;
import com.mividex.js.h5frame.ResponseResult;

public interface IRequest {
    ResponseResult exec(@NonNull String action) throws ActionNotFoundException;

    ResponseResult exec(@NonNull String action, String args) throws ActionNotFoundException;

    ResponseResult execAsyn(@NonNull String action, String args, @NonNull String requestID) throws ActionNotFoundException;

    ResponseResult execAsyn(@NonNull String action, @NonNull String requestID) throws ActionNotFoundException;
}
