// Stand-in for the DataDome SDK (co.datadome.sdk, not on Maven Central): told about DataDome
// answers, errors and captcha states; every hook does nothing unless overridden.
package co.datadome.sdk;

public abstract class DataDomeSDKListener {

    public void onDataDomeResponse(int responseCode, String info) {
    }

    public void onError(int errno, String info) {
    }

    public void onHangOnRequest(int timeout) {
    }

    public void onCaptchaLoaded() {
    }

    public void onCaptchaDismissed() {
    }

    public void onCaptchaCancelled() {
    }

    public void onCaptchaSuccess() {
    }
}
