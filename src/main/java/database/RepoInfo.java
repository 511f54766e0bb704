/*
 * Immutable value that names a database repo, compared and hashed on all three fields so that
 * equal infos behave alike in hashed collections.
 */
package database;

import java.util.Objects;

/**
 * Identifies a database repo by host and namespace, and whether it is reached securely.
 */
public final class RepoInfo {

    public final String host;
    public final String namespace;
    public final boolean secure;

    public RepoInfo(String host, String namespace, boolean secure) {
        this.host = host;
        this.namespace = namespace;
        this.secure = secure;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepoInfo)) return false;
        RepoInfo that = (RepoInfo) o;
        return secure == that.secure
                && Objects.equals(host, that.host)
                && Objects.equals(namespace, that.namespace);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, namespace, secure);
    }

    @Override
    public String toString() {
        return (secure ? "https://" : "http://") + host + "/" + namespace;
    }
}
