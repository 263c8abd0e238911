package app.listener;

/**
 * Receives the one-time code read from an incoming SMS.
 */
public interface SmsCallback {
    /**
     * The code arrives as a String, so any leading zeros are kept.
     */
    void onOtpReceived(String otp);
}
