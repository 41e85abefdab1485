/*
 * Checks MelmevikHibernateBundle without starting an application. It covers how the bundle builds
 * its data source factory from the hibernate section, including prompting for missing credentials
 * and rejecting a blank URL, and which entity classes its package scan returns.
 */
package org.melmevik.dropwizard.hibernate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.dropwizard.db.DataSourceFactory;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.melmevik.example.Note;
import org.melmevik.hibernate.config.HibernateConfiguration;

class MelmevikHibernateBundleTest {

    /**
     * Sets only the URL and a blank user; the password is never set, so getDbPassword stays null.
     */
    private static HibernateCoreConfiguration withDbUrl(String dbUrl) {
        HibernateConfiguration hibernate = new HibernateConfiguration();
        hibernate.setDbUrl(dbUrl);
        hibernate.setDbUser(" ");
        HibernateCoreConfiguration config = new HibernateCoreConfiguration();
        config.setHibernateConfiguration(hibernate);
        return config;
    }

    @Test
    void missingUserAndPasswordAreReadFromStandardInput() {
        // Standard input is replaced before the bundle is asked for its factory, since the test
        // expects the blank user and the missing password to be read as these two lines, in that
        // order.
        System.setIn(new ByteArrayInputStream("sa\nsecret\n".getBytes()));
        DataSourceFactory factory = (DataSourceFactory) new MelmevikHibernateBundle<>()
                .getDataSourceFactory(withDbUrl("jdbc:h2:mem:bundle"));

        assertEquals("jdbc:h2:mem:bundle", factory.getUrl());
        assertEquals("sa", factory.getUser());
        assertEquals("secret", factory.getPassword());
    }

    @Test
    void blankDbUrlIsRejected() {
        MelmevikHibernateBundle<HibernateCoreConfiguration> bundle = new MelmevikHibernateBundle<>();

        // A URL of a single space counts as blank; only the message prefix is checked.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> bundle.getDataSourceFactory(withDbUrl(" ")))
                .getMessage().startsWith("Please provide dbUrl"));
    }

    @Test
    void entityScanFindsTheEntitiesOfTheGivenPackagesOnly() {
        // Scanning org.melmevik.example is expected to yield just Note, not the resource or
        // application classes, and a call with no packages yields an empty list.
        assertEquals(List.of(Note.class), MelmevikHibernateBundle.findEntityClassesFromDirectory("org.melmevik.example"));
        assertTrue(MelmevikHibernateBundle.findEntityClassesFromDirectory().isEmpty());
    }
}
