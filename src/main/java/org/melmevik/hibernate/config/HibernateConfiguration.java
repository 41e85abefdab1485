package org.melmevik.hibernate.config;

/**
 * The database settings of the hibernate bundle, read from the
 * hibernateConfiguration section of the YAML configuration.
 */
public class HibernateConfiguration {

    private String dbUrl;

    private String dbUser;

    private byte[] dbPassword;

    public String getDbUrl() {
        return dbUrl;
    }

    public void setDbUrl(String dbUrl) {
        this.dbUrl = dbUrl;
    }

    public String getDbUser() {
        return dbUser;
    }

    public void setDbUser(String dbUser) {
        this.dbUser = dbUser;
    }

    /**
     * @return the password, or null when none is configured
     */
    public byte[] getDbPassword() {
        // The stored array itself, so changes made by the caller change the configured password.
        return dbPassword;
    }

    /**
     * @param dbPassword the password, as plain text
     */
    public void setDbPassword(String dbPassword) {
        // Uses the platform default charset, so non-ASCII passwords give JVM-dependent bytes; a
        // null argument throws NullPointerException.
        this.dbPassword = dbPassword.getBytes();
    }
}
