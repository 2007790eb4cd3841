/*
 * Declares load callbacks beyond AllCallbacks: one for completion and one for an error code with a
 * message.
 */
package com.elmetix.promo;

public interface LoadCallback extends AllCallbacks {

    void onFinish() throws Exception;

    void onError(int code, String message) throws Exception;

}
