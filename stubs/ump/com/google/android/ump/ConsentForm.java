// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform): a consent form.
package com.google.android.ump;

/** A consent form; only its dismiss listener is used. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** [formError] is null when the form closed without error. */
        void onConsentFormDismissed(FormError formError);
    }
}
