package org.melmevik.dropwizard.hibernate;

import io.dropwizard.hibernate.HibernateBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

import org.apache.commons.lang3.Validate;
import org.melmevik.dropwizard.core.AbstractApplicationMain;

/**
 * Extend the {@link AbstractHibernateApplicationMain} to boot up the web
 * application with a hibernate bundle on top of the default dropwizard
 * startup config.
 *
 * @see MelmevikHibernateBundle
 */
public abstract class AbstractHibernateApplicationMain<T extends HibernateCoreConfiguration> extends AbstractApplicationMain<T> {

    /**
     * Final so every subclass keeps the same order: core setup, then the hibernate bundle, then
     * the application's own bundles.
     */
    @Override
    protected final void initApplication(Bootstrap<T> bootstrap) {
        super.initApplication(bootstrap);
        // A null bundle fails startup here with this message rather than later inside the bundle
        // list.
        bootstrap.addBundle(Validate.notNull(getHibernateBundle(),
                "Please create hibernate bundle."));
        bootstrapApplication(bootstrap);
    }

    /**
     * A hibernate bundle that is used for managing the session factory,
     * transactional and unit of work.
     *
     * @return the hibernate bundle to register
     */
    protected HibernateBundle<T> getHibernateBundle() {
        // Created with no packages, so the entity scan has nothing to search and the bundle starts
        // with an empty entity list.
        return new MelmevikHibernateBundle<>();
    }

    /**
     * Register any other end point apis or module specific to application.
     *
     * @param bootstrap
     */
    protected void bootstrapApplication(Bootstrap<T> bootstrap) {

    }

    /**
     * Final so the core setup always runs before the application adds its resources.
     */
    @Override
    protected final void configureApplicationBeforeStartup(T configuration, Environment environment) {
        super.configureApplicationBeforeStartup(configuration, environment);
        configureApplicationAtStartup(configuration, environment);
    }

    /**
     * Add your resources, tasks, providers etc. apis to applications, before it
     * gets started.
     *
     * @param configuration
     * @param environment
     */
    protected void configureApplicationAtStartup(T configuration, Environment environment) {

    }

}
