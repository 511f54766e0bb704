/*
 * Drives the consent flow. requestConsent refreshes the consent information for the activity and,
 * when a form is available, calls showConsentForm. showConsentForm loads a form whose success
 * listener shows it while consent is still required, and dismissing that form calls
 * showConsentForm again.
 */
package app.ads;

import android.app.Activity;

import consent.ConsentInformation;
import consent.ConsentRequestParameters;
import consent.FormError;
import consent.UserMessagingPlatform;

import app.core.UiUtils;

public class ConsentManager {
    public static void requestConsent(final Activity activity) {
        try {
            // Requests are tagged as not under the age of consent.
            ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
            final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
            consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            if (consentInformation.isConsentFormAvailable()) {
                                showConsentForm(activity, consentInformation);
                            }
                        }
                    },
                    new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                        // Update failures are ignored, so no form is shown and the caller gets no
                        // error.
                        @Override
                        public void onConsentInfoUpdateFailure(FormError formError) {
                        }
                    });
        } catch (Exception e){
            // Only exceptions thrown while building the parameters or starting the request land
            // here; asynchronous failures go to the listeners instead.
            UiUtils.logException(e);
        }
    }

    static void showConsentForm(
            final Activity activity, final ConsentInformation consentInformation) {
        UserMessagingPlatform.loadConsentForm(
                activity,
                new ConsentFormLoadListener(consentInformation, activity),
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    // A form that fails to load is ignored and the flow simply stops.
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                });
    }
}
