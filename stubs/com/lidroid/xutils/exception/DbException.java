// Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): the checked error of
// every DbUtils operation.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
