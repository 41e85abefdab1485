/*
 * Wires one entity package into the hibernate base application. The bundle is built when the
 * application is constructed and handed to the base class through getHibernateBundle. At startup,
 * its session factory is given to NoteResource.
 */
package org.melmevik.example;

import io.dropwizard.hibernate.HibernateBundle;
import io.dropwizard.setup.Environment;

import org.melmevik.dropwizard.hibernate.AbstractHibernateApplicationMain;
import org.melmevik.dropwizard.hibernate.HibernateCoreConfiguration;
import org.melmevik.dropwizard.hibernate.MelmevikHibernateBundle;

/**
 * An example application: notes kept in the database of config.yml.
 */
public class ExampleApplication extends AbstractHibernateApplicationMain<HibernateCoreConfiguration> {

    /**
     * Scans the package of Note, so the example's entities must live there; kept in a field so the
     * same bundle serves the getter and the startup hook.
     */
    private final HibernateBundle<HibernateCoreConfiguration> hibernateBundle =
            new MelmevikHibernateBundle<>(Note.class.getPackage().getName());

    public static void main(String[] args) throws Exception {
        new ExampleApplication().run(args);
    }

    @Override
    protected HibernateBundle<HibernateCoreConfiguration> getHibernateBundle() {
        return hibernateBundle;
    }

    @Override
    protected void configureApplicationAtStartup(HibernateCoreConfiguration configuration, Environment environment) {
        // The session factory is fetched in this startup hook rather than at construction, when
        // the bundle has not yet built it.
        environment.jersey().register(new NoteResource(hibernateBundle.getSessionFactory()));
    }
}
