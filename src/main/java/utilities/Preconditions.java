package utilities;

public final class Preconditions {

    private Preconditions() { }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return reference;
    }

    /**
     * Quotes the string and backslash-escapes backslashes and double quotes, so that the result
     * cannot be confused with the text around it in a V2 hash.
     */
    public static String escapeForHash(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2).append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '"') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.append('"').toString();
    }
}
