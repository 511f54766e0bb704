// Stand-in for the User Messaging Platform (consent) SDK's UserMessagingPlatform (not served in a usable version): one ConsentInformation per process; every form load succeeds.
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UserMessagingPlatform {
    private static final String TAG = "UserMessagingPlatform";
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** Hands a form to the success listener on the main looper. */
    public static void loadConsentForm(final Context context,
            final OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                successListener.onConsentFormLoadSuccess(new StandInForm(getConsentInformation(context)));
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    /**
     * The form shows and is answered at once: the status becomes OBTAINED (as after a user's
     * answer), then the dismissed listener is called with null on the main looper.
     */
    private static final class StandInForm implements ConsentForm {
        private final ConsentInformation consentInformation;

        StandInForm(ConsentInformation consentInformation) {
            this.consentInformation = consentInformation;
        }

        @Override
        public void show(Activity activity, final OnConsentFormDismissedListener dismissedListener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    String line = "Stand-in consent form shown and answered";
                    Log.i(TAG, line);
                    System.out.println(line);
                    consentInformation.setStatus(ConsentInformation.ConsentStatus.OBTAINED);
                    if (dismissedListener != null) {
                        dismissedListener.onConsentFormDismissed(null);
                    }
                }
            });
        }
    }
}
