// Stand-in for the User Messaging Platform (consent) SDK's ConsentForm (not served in a usable version): a form that can be shown.
package consent;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener dismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
