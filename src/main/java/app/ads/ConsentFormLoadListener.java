/*
 * Receives a loaded consent form and shows it only while the consent status is REQUIRED. Dismissal
 * hands control back to ConsentManager.showConsentForm, which loads a new form and lands here
 * again, so the loop ends once the status is no longer REQUIRED.
 */
package app.ads;

import android.app.Activity;

import consent.ConsentForm;
import consent.ConsentInformation;
import consent.UserMessagingPlatform;

class ConsentFormLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    final ConsentInformation consentInformation;
    final Activity activity;

    ConsentFormLoadListener(ConsentInformation consentInformation, Activity activity) {
        this.consentInformation = consentInformation;
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        if (this.consentInformation.getConsentStatus()
                == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(this.activity, new ConsentFormDismissListener(this));
        }
    }
}
