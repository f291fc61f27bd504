// Stand-in for the Kakao SDK v1 (com.kakao, not on Maven Central): a failed Kakao session.
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {

    public KakaoException(String message) {
        super(message);
    }
}
