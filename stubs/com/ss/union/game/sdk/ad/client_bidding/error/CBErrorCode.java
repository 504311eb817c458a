package com.ss.union.game.sdk.ad.client_bidding.error;

/** Stand-in for the client-bidding host's error codes. */
public enum CBErrorCode {
    LOAD_ERROR(40001, "load error: "),
    VIDEO_ERROR(40002, "video error"),
    RENDER_FAIL(40003, "render fail");

    public final int code;
    public final String message;

    CBErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
