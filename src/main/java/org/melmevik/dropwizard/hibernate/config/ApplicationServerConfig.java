/*
 * Loads the HibernateCoreConfiguration through YamlConfigurationParser on first access and caches
 * it for later calls.
 */
package org.melmevik.dropwizard.hibernate.config;

import javax.inject.Singleton;

import org.melmevik.commons.config.YamlConfigurationParser;
import org.melmevik.dropwizard.hibernate.HibernateCoreConfiguration;

@Singleton
public class ApplicationServerConfig {

    private HibernateCoreConfiguration hibernateConfiguration;

    public HibernateCoreConfiguration getHibernateConfiguration() {
        // The parse runs only while the field is null, so later calls return the same instance.
        if (hibernateConfiguration == null) {
            hibernateConfiguration = YamlConfigurationParser.getConfiguration(HibernateCoreConfiguration.class);
        }

        return hibernateConfiguration;
    }

}
