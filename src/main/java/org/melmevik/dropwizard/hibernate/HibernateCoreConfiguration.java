package org.melmevik.dropwizard.hibernate;

import javax.validation.constraints.NotNull;

import org.melmevik.dropwizard.core.CoreConfiguration;
import org.melmevik.hibernate.config.HibernateConfiguration;

/**
 * Configuration object that includes an instance of
 * {@link HibernateConfiguration}.
 */
public class HibernateCoreConfiguration extends CoreConfiguration {

    /**
     * Validation rejects a configuration without a hibernate section, so the bundle can read it
     * without a null check.
     */
    @NotNull
    private HibernateConfiguration hibernateConfiguration;

    /**
     * To get the hibernateConfiguration.
     *
     * @return the hibernate configuration
     */
    public HibernateConfiguration getHibernateConfiguration() {
        // Null only when the configuration was built without validation.
        return hibernateConfiguration;
    }

    /**
     * To set the hibernate configuration
     *
     * @param hibernateConfiguration the hibernateConfiguration to set
     */
    public void setHibernateConfiguration(HibernateConfiguration hibernateConfiguration) {
        this.hibernateConfiguration = hibernateConfiguration;
    }
}
