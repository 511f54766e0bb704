/*
 * Restarts the consent flow when a consent form is dismissed, reusing the activity and consent
 * information held by the load listener that showed the form.
 */
package app.ads;

import consent.ConsentForm;
import consent.FormError;

class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    final ConsentFormLoadListener loadListener;

    ConsentFormDismissListener(ConsentFormLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        ConsentManager.showConsentForm(this.loadListener.activity, this.loadListener.consentInformation);
    }
}
