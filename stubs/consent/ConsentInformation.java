// Stand-in for the User Messaging Platform (consent) SDK's ConsentInformation (not served in a usable version): every update succeeds with status NOT_REQUIRED and no form.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private volatile int consentStatus = ConsentStatus.UNKNOWN;
    private volatile boolean consentFormAvailable;

    ConsentInformation() {
    }

    /**
     * Succeeds as for a user to whom no consent form applies: on the main looper the status
     * becomes NOT_REQUIRED, no form is available, then the success listener is called.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                consentStatus = ConsentStatus.NOT_REQUIRED;
                consentFormAvailable = false;
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    /** One of the ConsentStatus constants. */
    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return consentFormAvailable;
    }

    /** Returns the status to UNKNOWN and forgets any form. */
    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
        consentFormAvailable = false;
    }

    /** Tests only: puts this stand-in in the given ConsentStatus state. */
    public void setConsentStatusForTesting(int status) {
        setStatus(status);
    }

    void setStatus(int status) {
        consentStatus = status;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }
}
