// Stand-in for the User Messaging Platform (consent) SDK's ConsentRequestParameters (not served in a usable version): parameters that are accepted and unused.
package consent;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
