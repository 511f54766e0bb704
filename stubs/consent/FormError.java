// Stand-in for the User Messaging Platform (consent) SDK's FormError (not served in a usable version): an error type with no content.
package consent;

public class FormError {
}
