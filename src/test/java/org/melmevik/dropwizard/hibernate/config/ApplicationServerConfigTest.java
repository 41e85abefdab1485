/*
 * Checks that ApplicationServerConfig reads config.yml into a HibernateCoreConfiguration and
 * returns the same object on later calls. It also checks that the configuration class needs its
 * hibernate section to pass validation.
 */
package org.melmevik.dropwizard.hibernate.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.dropwizard.jersey.validation.Validators;

import org.junit.jupiter.api.Test;
import org.melmevik.dropwizard.hibernate.HibernateCoreConfiguration;

class ApplicationServerConfigTest {

    @Test
    void readsConfigYmlOnceAndCachesIt() {
        ApplicationServerConfig serverConfig = new ApplicationServerConfig();
        HibernateCoreConfiguration config = serverConfig.getHibernateConfiguration();

        assertTrue(config.getHibernateConfiguration().getDbUrl().startsWith("jdbc:h2:mem:example;"));
        // assertSame rather than assertEquals: a second call must return the cached instance, not
        // a fresh parse.
        assertSame(config, serverConfig.getHibernateConfiguration());
    }

    @Test
    void configurationWithoutHibernateSectionFailsValidation() {
        // A configuration made with no arguments lacks the hibernate section, so at least one
        // constraint violation is expected.
        assertFalse(Validators.newValidator().validate(new HibernateCoreConfiguration()).isEmpty());
    }
}
