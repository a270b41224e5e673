/*
 * Common wrapper for API responses, exposed through ApiResult. The Rep getters mirror the plain
 * ones, except getRepMsg, which turns a null message into an empty string.
 */
package cn.garvovia.hms.galtatix.api.remote;

import androidx.annotation.Keep;

import app.net.result.ApiResult;

/**
 * 接口返回的统一外层：code / message / data。code 为 0 时表示成功。
 */
@Keep
public class BaseResponse<T> implements ApiResult<T> {

    /**
     * Starts at -1, so a body without a code reads as failed.
     */
    private int code = -1;

    private String message;

    private T data;

    public BaseResponse() {
    }

    public BaseResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public T getRepData() {
        return data;
    }

    @Override
    public int getRepCode() {
        return code;
    }

    @Override
    public String getRepMsg() {
        return message == null ? "" : message;
    }

    @Override
    public boolean isEmpty() {
        // Checks only for null data; an empty list inside data still counts as present.
        return data == null;
    }
}
