/*
 * Tests the hibernate application base through ExampleApplication. One test boots the whole app
 * from config.yml, posts a note over HTTP and reads it back. The other checks that initialize
 * rejects a null bundle with a NullPointerException carrying a fixed message.
 */
package org.melmevik.dropwizard.hibernate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.dropwizard.hibernate.HibernateBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.testing.ConfigOverride;
import io.dropwizard.testing.junit5.DropwizardAppExtension;
import io.dropwizard.testing.junit5.DropwizardExtensionsSupport;

import javax.ws.rs.client.Entity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.melmevik.example.ExampleApplication;

@ExtendWith(DropwizardExtensionsSupport.class)
class AbstractHibernateApplicationMainTest {

    /**
     * Started once for the class by DropwizardExtensionsSupport; randomPorts avoids clashes on
     * fixed ports, so URLs must be built from getLocalPort.
     */
    static final DropwizardAppExtension<HibernateCoreConfiguration> APP =
            new DropwizardAppExtension<>(ExampleApplication.class, "config.yml", ConfigOverride.randomPorts());

    @Test
    void resourceRoundTripsRowsThroughTheBundle() {
        String notes = "http://localhost:" + APP.getLocalPort() + "/notes";
        // The POST response is closed to release the client connection; the following GET is what
        // checks that the row was stored.
        APP.client().target(notes).request().post(Entity.json("{\"text\":\"kept\"}")).close();

        assertTrue(APP.client().target(notes).request().get(String.class).contains("\"text\":\"kept\""));
    }

    @Test
    void nullHibernateBundleFailsInitialize() {
        // The anonymous subclass overrides just the bundle getter, so initialize runs on an
        // otherwise unchanged ExampleApplication.
        ExampleApplication app = new ExampleApplication() {
            @Override
            protected HibernateBundle<HibernateCoreConfiguration> getHibernateBundle() {
                return null;
            }
        };

        assertEquals("Please create hibernate bundle.",
                assertThrows(NullPointerException.class, () -> app.initialize(new Bootstrap<>(app))).getMessage());
    }
}
